/*
 * Holds shared string keys as const vals, which are inlined wherever they are used, so code that
 * writes a value and code that reads it agree on one spelling as long as both use the constant.
 * All values here are distinct, so no two keys overwrite each other in the same set of extras.
 */
package co.belvirex.commonui.constants

object IntentExtraParameters {

    /**
     * Values mix camelCase and snake_case; only the stored string has to match between writer and
     * reader, so changing a value here breaks any reader that still expects the old string.
     */
    const val COLLECTION_HANDLE    = "collectionHandle"
    const val PRODUCT_ID            = "product_id"
    const val COLLECTION            = "collection"
    const val PRODUCT               = "product"
    /**
     * A separate key from PRODUCT, so both can be sent together without one replacing the other.
     */
    const val PRODUCT_WITH_REVIEWS  = "product_with_reviews"
    const val PRODUCT_REVIEW        = "product_review"
    const val COLLECTION_ID         = "collection_id"
    const val PRODUCT_DESCRIPTION   = "productDescription"
    const val HEADERS               = "headers"
    const val URL                   = "url"
    const val DESTINATION_PAGE      = "destination_page"
    const val TITLE                 = "title"
    const val SEARCH_QUERY          = "search_query"
    const val SEARCH_INFO           = "search_info"
    const val RELATED_CATEGORY_DATA = "related_category_data"
    const val MULTI_BLOCK_NAME      = "multiBlockName"
    const val PRODUCT_HANDLE        = "product_handle"
    const val SHOW_PAGE_TITLE       = "showPageTitle"
    const val SHOW_CART             = "showCart"
    const val PAYMENT_TYPE          = "paymentType"
    const val CART_UPDATE_SOURCE    = "cartUpdateSource"
    const val EMAIL                 = "email"
    const val EXTERNAL_NOTIFICATION_ID    = "external_notification_id"
    const val IS_FROM_PLUS_SIZE_COLLECTION = "isFromPlusSizeCollection"
    const val NAVIGATION_ITEM       = "navigationItem"
    const val TAB_INDEX             = "tabIndex"
    const val PHOTO_SEARCH_DATA     = "photoSearchData"
    const val IS_APP_RELOADING_CURRENCY_CHANGED = "isAppReloadingCurrencyChanged"
    const val COLLECTION_SHOPIFY_ID = "collection_shopify_id"
    const val COLLECTION_TITLE      = "collection_title"
    const val FRAGMENT_NAV_DATA     = "fragment_nav_data"
    /**
     * The value ends in _source although the constant name does not; a literal typed from the name
     * would miss this key.
     */
    const val ADD_TO_WISHLIST  = "add_to_wishlist_source"
    /**
     * Like ADD_TO_WISHLIST, the value carries a _source suffix that the name lacks.
     */
    const val REMOVE_FROM_WISHLIST = "remove_from_wishlist_source"
    const val WISHLIST_ID           = "wishlist_id"
    const val ADAPTER_POSITION      = "adapter_position"
    const val PRODUCT_WITH_VARIANT_ID = "productWithVariantId"
    const val VIDEO_URL             = "videoUrl"
    const val YOUTUBE_VIDEO_ID      = "youtubeVideoId"
    const val NOTIFICATION_ID       = "notification_id"
    /**
     * The value is the short segment_id, not one built from the constant's name.
     */
    const val NOTIFICATION_SEGMENT_ID       = "segment_id"
    /**
     * A plain source key, separate from the two wishlist source keys above.
     */
    const val SOURCE                = "source"
    const val ADDRESS_ID            = "address_id"
    const val SCANNED_CODE          = "scannedCode"
    const val SUBSCRIPTION          = "subscription"
    const val CART_ITEM_INDEX       = "cartItemIndex"
    const val SUBSCRIPTION_ID       = "subscription_id"
    const val PROVINCES             = "provinces"
    const val IS_SIGN_UP            = "isSignUp"
    const val VARIANT_ID            = "variant_id"
    const val UNSUPPORTED_COUNTRY_MESSAGE = "unsupported_country_message"
    const val STORES_VIEW_MODE = "stores_view_mode"

}
