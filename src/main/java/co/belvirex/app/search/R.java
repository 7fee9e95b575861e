package co.belvirex.app.search;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int zxing_framing_rect_height = 0x6d010000;

        public static final int zxing_framing_rect_width = 0x6d010001;

        public static final int zxing_possible_result_points = 0x6d010002;

        public static final int zxing_preview_scaling_strategy = 0x6d010003;

        public static final int zxing_result_view = 0x6d010004;

        public static final int zxing_scanner_layout = 0x6d010005;

        public static final int zxing_use_texture_view = 0x6d010006;

        public static final int zxing_viewfinder_laser = 0x6d010007;

        public static final int zxing_viewfinder_mask = 0x6d010008;
    }

    public static final class color {
        private color() {}

        public static final int zxing_custom_possible_result_points = 0x6d020000;

        public static final int zxing_custom_result_view = 0x6d020001;

        public static final int zxing_custom_viewfinder_laser = 0x6d020002;

        public static final int zxing_custom_viewfinder_mask = 0x6d020003;

        public static final int zxing_possible_result_points = 0x6d020004;

        public static final int zxing_result_view = 0x6d020005;

        public static final int zxing_status_text = 0x6d020006;

        public static final int zxing_transparent = 0x6d020007;

        public static final int zxing_viewfinder_laser = 0x6d020008;

        public static final int zxing_viewfinder_mask = 0x6d020009;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_fill_round_corner = 0x6d030000;

        public static final int bg_stroke_round_corner = 0x6d030001;

        public static final int bg_stroke_round_corner_disabled = 0x6d030002;

        public static final int ic_down_arrow = 0x6d030003;

        public static final int top_corners_rounded_bg = 0x6d030004;

        public static final int white_corner_bg = 0x6d030005;
    }

    public static final class id {
        private id() {}

        public static final int actionsCard = 0x6d040000;

        public static final int activeFilters = 0x6d040001;

        public static final int amount = 0x6d040002;

        public static final int anchorsLayout = 0x6d040003;

        public static final int applyButton = 0x6d040004;

        public static final int arrowImageView = 0x6d040005;

        public static final int backImageView = 0x6d040006;

        public static final int barButton = 0x6d040007;

        public static final int barcodeScannerLayout = 0x6d040008;

        public static final int barcodeView = 0x6d040009;

        public static final int bottomDivider = 0x6d04000a;

        public static final int bottomDividerView = 0x6d04000b;

        public static final int buttonLayout = 0x6d04000c;

        public static final int cardView = 0x6d04000d;

        public static final int cartIconView = 0x6d04000e;

        public static final int centerCrop = 0x6d04000f;

        public static final int clearButton = 0x6d040010;

        public static final int closeButton = 0x6d040011;

        public static final int closeDialogImageView = 0x6d040012;

        public static final int closeImageView = 0x6d040013;

        public static final int collectionsRecommendationsView = 0x6d040014;

        public static final int container = 0x6d040015;

        public static final int containerScrollView = 0x6d040016;

        public static final int ctrContainer = 0x6d040017;

        public static final int dividerView = 0x6d040018;

        public static final int errorState = 0x6d040019;

        public static final int errorStateSearch = 0x6d04001a;

        public static final int featureDescriptionTextView = 0x6d04001b;

        public static final int feedDescriptionTextView = 0x6d04001c;

        public static final int filterBottomSheet = 0x6d04001d;

        public static final int filterBy = 0x6d04001e;

        public static final int filterDivider = 0x6d04001f;

        public static final int filterOptions = 0x6d040020;

        public static final int fitCenter = 0x6d040021;

        public static final int fitXY = 0x6d040022;

        public static final int itemComparePrice = 0x6d040023;

        public static final int itemNameTextView = 0x6d040024;

        public static final int itemPrice = 0x6d040025;

        public static final int itemPrices = 0x6d040026;

        public static final int middleDivider = 0x6d040027;

        public static final int name = 0x6d040028;

        public static final int photoImageView = 0x6d040029;

        public static final int photoSearchLayout = 0x6d04002a;

        public static final int photoSearchView = 0x6d04002b;

        public static final int popup = 0x6d04002c;

        public static final int productImageImageView = 0x6d04002d;

        public static final int productListToolbar = 0x6d04002e;

        public static final int productsRecyclerView = 0x6d04002f;

        public static final int progress = 0x6d040030;

        public static final int progressIndicator = 0x6d040031;

        public static final int recyclerView = 0x6d040032;

        public static final int replaceImageLayout = 0x6d040033;

        public static final int rootLayout = 0x6d040034;

        public static final int rvRelatedCategories = 0x6d040035;

        public static final int scanBarcodeView = 0x6d040036;

        public static final int searchBar = 0x6d040037;

        public static final int searchEmptyStateView = 0x6d040038;

        public static final int searchProductsRecyclerView = 0x6d040039;

        public static final int searchRecommendationsView = 0x6d04003a;

        public static final int search_toolbar = 0x6d04003b;

        public static final int selectPhotoButton = 0x6d04003c;

        public static final int selected = 0x6d04003d;

        public static final int selectedBox = 0x6d04003e;

        public static final int selectedMarker = 0x6d04003f;

        public static final int separator = 0x6d040040;

        public static final int sortBottomSheet = 0x6d040041;

        public static final int sortByTextView = 0x6d040042;

        public static final int sortListView = 0x6d040043;

        public static final int sortSpinner = 0x6d040044;

        public static final int sortTitle = 0x6d040045;

        public static final int tabLayout = 0x6d040046;

        public static final int takePhotoButton = 0x6d040047;

        public static final int title = 0x6d040048;

        public static final int titleTextView = 0x6d040049;

        public static final int toolbar = 0x6d04004a;

        public static final int topDivider = 0x6d04004b;

        public static final int topDividerView = 0x6d04004c;

        public static final int tvCategory = 0x6d04004d;

        public static final int verticalDividerView = 0x6d04004e;

        public static final int zxing_back_button = 0x6d04004f;

        public static final int zxing_barcode_scanner = 0x6d040050;

        public static final int zxing_barcode_surface = 0x6d040051;

        public static final int zxing_camera_closed = 0x6d040052;

        public static final int zxing_camera_error = 0x6d040053;

        public static final int zxing_decode = 0x6d040054;

        public static final int zxing_decode_failed = 0x6d040055;

        public static final int zxing_decode_succeeded = 0x6d040056;

        public static final int zxing_possible_result_points = 0x6d040057;

        public static final int zxing_preview_failed = 0x6d040058;

        public static final int zxing_prewiew_size_ready = 0x6d040059;

        public static final int zxing_status_view = 0x6d04005a;

        public static final int zxing_viewfinder_view = 0x6d04005b;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_barcode_scanner = 0x6d050000;

        public static final int activity_photo_search = 0x6d050001;

        public static final int activity_photo_search_results = 0x6d050002;

        public static final int activity_products_list = 0x6d050003;

        public static final int filter_dialog_bottom_sheet = 0x6d050004;

        public static final int fragment_search = 0x6d050005;

        public static final int item_product_search = 0x6d050006;

        public static final int item_related_categories = 0x6d050007;

        public static final int item_sort_search = 0x6d050008;

        public static final int sort_bottom_sheet_layout = 0x6d050009;

        public static final int view_holder_filter = 0x6d05000a;

        public static final int view_holder_filter_category = 0x6d05000b;

        public static final int view_photo_search_embedded_popup = 0x6d05000c;

        public static final int zxing_barcode_scanner = 0x6d05000d;

        public static final int zxing_capture = 0x6d05000e;
    }

    public static final class raw {
        private raw() {}

        public static final int zxing_beep = 0x6d060000;
    }

    public static final class string {
        private string() {}

        public static final int zxing_app_name = 0x6d070000;

        public static final int zxing_button_ok = 0x6d070001;

        public static final int zxing_msg_camera_framework_bug = 0x6d070002;

        public static final int zxing_msg_default_status = 0x6d070003;
    }

    public static final class style {
        private style() {}

        public static final int zxing_CaptureTheme = 0x6d080000;
    }

    public static final class styleable {
        private styleable() {}

        public static final int zxing_camera_preview_zxing_framing_rect_height = 0x00000000;

        public static final int zxing_camera_preview_zxing_framing_rect_width = 0x00000001;

        public static final int zxing_camera_preview_zxing_preview_scaling_strategy = 0x00000002;

        public static final int zxing_camera_preview_zxing_use_texture_view = 0x00000003;

        public static final int zxing_finder_zxing_possible_result_points = 0x00000000;

        public static final int zxing_finder_zxing_result_view = 0x00000001;

        public static final int zxing_finder_zxing_viewfinder_laser = 0x00000002;

        public static final int zxing_finder_zxing_viewfinder_mask = 0x00000003;

        public static final int zxing_view_zxing_scanner_layout = 0x00000000;

        public static final int[] zxing_camera_preview = new int[] {
            0x6d010000,
            0x6d010001,
            0x6d010003,
            0x6d010006
        };

        public static final int[] zxing_finder = new int[] {
            0x6d010002,
            0x6d010004,
            0x6d010007,
            0x6d010008
        };

        public static final int[] zxing_view = new int[] {
            0x6d010005
        };
    }
}
