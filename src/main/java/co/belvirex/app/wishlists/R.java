package co.belvirex.app.wishlists;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int wishlist_top_divider = 0x6a010000;
    }

    public static final class dimen {
        private dimen() {}

        public static final int wishlist_options_padding_bottom_offset = 0x6a020000;

        public static final int wishlist_selection_margin = 0x6a020001;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_ellipses = 0x6a030000;

        public static final int ic_wishlist_default = 0x6a030001;

        public static final int wishlist_share = 0x6a030002;
    }

    public static final class id {
        private id() {}

        public static final int action_wishlist_create = 0x6a040000;

        public static final int action_wishlist_details = 0x6a040001;

        public static final int action_wishlist_edit = 0x6a040002;

        public static final int action_wishlist_naming = 0x6a040003;

        public static final int addFavToBagBtn = 0x6a040004;

        public static final int addToWishlistDialog = 0x6a040005;

        public static final int cart = 0x6a040006;

        public static final int createWishlistBtn = 0x6a040007;

        public static final int ctrContainer = 0x6a040008;

        public static final int divider = 0x6a040009;

        public static final int editFavoriteItemDialogFragment = 0x6a04000a;

        public static final int favVariantImg = 0x6a04000b;

        public static final int favoriteDeleteList = 0x6a04000c;

        public static final int favoriteEditName = 0x6a04000d;

        public static final int favoriteItemsCount = 0x6a04000e;

        public static final int favorite_item_card = 0x6a04000f;

        public static final int favoritesEmptyStateView = 0x6a040010;

        public static final int favoritesFragment = 0x6a040011;

        public static final int favoritesRecyclerView = 0x6a040012;

        public static final int itemActualPrice = 0x6a040013;

        public static final int itemName = 0x6a040014;

        public static final int itemOriginalPrice = 0x6a040015;

        public static final int itemVariant = 0x6a040016;

        public static final int listNamingEditText = 0x6a040017;

        public static final int list_item_image_layout = 0x6a040018;

        public static final int maxCharacterTV = 0x6a040019;

        public static final int namingInputTitleTV = 0x6a04001a;

        public static final int nav_graph_wishlist = 0x6a04001b;

        public static final int productOptions = 0x6a04001c;

        public static final int progressIndicator = 0x6a04001d;

        public static final int promoBannerImageOverlay = 0x6a04001e;

        public static final int toolbar = 0x6a04001f;

        public static final int unavailable_tag = 0x6a040020;

        public static final int updateWishlistNameBtn = 0x6a040021;

        public static final int wish_items_layout = 0x6a040022;

        public static final int wishlistCreateNew = 0x6a040023;

        public static final int wishlistIcon = 0x6a040024;

        public static final int wishlistItem = 0x6a040025;

        public static final int wishlistNamingFragment = 0x6a040026;

        public static final int wishlistNavHost = 0x6a040027;

        public static final int wishlistProgressBar = 0x6a040028;

        public static final int wishlistSave = 0x6a040029;

        public static final int wishlistSelectionFragment = 0x6a04002a;

        public static final int wishlistSelectionRecyclerView = 0x6a04002b;

        public static final int wishlistSelectorDialog = 0x6a04002c;

        public static final int wishlistSelectorVariantDialog = 0x6a04002d;

        public static final int wishlistSpinner = 0x6a04002e;

        public static final int wishlistSubtitleLabel = 0x6a04002f;

        public static final int wishlistTitleLabel = 0x6a040030;

        public static final int wishlist_options_btn = 0x6a040031;

        public static final int wishlist_selection_item_count = 0x6a040032;

        public static final int wishlist_selection_item_image_end = 0x6a040033;

        public static final int wishlist_selection_item_image_mid = 0x6a040034;

        public static final int wishlist_selection_item_image_start = 0x6a040035;

        public static final int wishlist_selection_wishlist_title = 0x6a040036;

        public static final int wsdClose = 0x6a040037;

        public static final int wsdRecyclerView = 0x6a040038;

        public static final int wsdSubTitle = 0x6a040039;

        public static final int wsdTitle = 0x6a04003a;

        public static final int wspSeparator = 0x6a04003b;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_wishlists = 0x6a050000;

        public static final int dialog_wishlist_remove_selector = 0x6a050001;

        public static final int dialog_wishlist_selector = 0x6a050002;

        public static final int dialog_wishlist_selector_variant = 0x6a050003;

        public static final int favorites_list_item = 0x6a050004;

        public static final int fragment_favorite = 0x6a050005;

        public static final int fragment_wishlist_naming = 0x6a050006;

        public static final int fragment_wishlist_selection = 0x6a050007;

        public static final int header_favorite = 0x6a050008;

        public static final int item_wishlist_selection = 0x6a050009;

        public static final int item_wishlist_selector_selection = 0x6a05000a;
    }

    public static final class menu {
        private menu() {}

        public static final int menu_favorites_actions = 0x6a060000;

        public static final int menu_my_wishlists = 0x6a060001;

        public static final int menu_wishlist_item = 0x6a060002;
    }

    public static final class navigation {
        private navigation() {}

        public static final int nav_graph_wishlist = 0x6a070000;
    }

    public static final class style {
        private style() {}

        public static final int WishlistNamingLayoutStyle = 0x6a080000;
    }
}
