/*
 * Fixes one Int per block kind. ProductDetailsAdapter uses value both as the view type and as its
 * factory map key, so the values must stay distinct. Kinds without a factory there are dropped
 * from the list.
 */
package co.belvirex.app.productdetails.utils.enums

/**
 * The adapter view type of each product details block; value is the RecyclerView view type.
 */
enum class PDPViewType(val value: Int) {
    GALLERY(0),
    PRODUCT_INFO(1),
    VARIANT_DROPDOWN(2),
    VARIANT_INLINE(3),
    PAYMENT(4),
    PRODUCT_DESCRIPTION(5),
    PRODUCT_VIDEO(6),
    IMAGE_BANNER(7),
    VIDEO_BANNER(8),
    LINK(9),
    INSTALLMENT_PROVIDER(10),
    PRODUCT_TAGS(11),
    REVIEWS(12),
    RELATED_PRODUCTS(13),
    RECENTLY_VIEWED(14),
    UGC(15),
    COUNTDOWN_TIMER(16),
    CUSTOM_BLOCK(17)
}
