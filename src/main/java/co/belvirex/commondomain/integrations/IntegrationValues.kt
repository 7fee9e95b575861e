/*
 * Lists the integrations as enum constants. Each one carries a string key in value, a base URL in
 * url that stays empty unless given, and a version that stays null unless given. Callers read
 * these fields from the constant instead of writing the strings themselves.
 */
package co.belvirex.commondomain.integrations

/**
 * A missing url is the empty string, not null, so absence must be tested with isEmpty rather than
 * a null check; version, by contrast, is nullable.
 */
enum class IntegrationValues(val value: String, val url: String = "", val version: String? = null) {
    ALGOLIA("algolia"),
    APPSFLYER("appsflyer"),
    APTOS_GIFT_CARD("aptos-giftcard"),
    ATTENTIVE("attentive"),
    BARCODE_SCANNER("barcode-scanner"),
    /**
     * version is passed by name so url keeps its empty default; only CART_SYNC, ORDER_TRACKING and
     * ORDER_PROTECTION set a version.
     */
    CART_SYNC("cart-sync", version = "1.0.0"),
    DYNAMIC_VENDOR_LOGOS("dynamic-vendor-logos"),
    FACEBOOK_SDK("facebook-sdk"),
    FIREBASE_ANALYTICS("firebase-analytics"),
    GOOGLE_ANALYTICS_ECOMMERCE("google-analytics-ecommerce"),
    /**
     * The second positional argument is url. Every URL given here ends with a slash.
     */
    GOOGLE_PLACES("google-places-autocomplete", "https://maps.googleapis.com/maps/api/"),
    FAST_SIMON("instant-search-plus", "https://api.instantsearchplus.com/"),
    HEAP("heap"),
    KLAVIYO("klaviyo", "https://a.klaviyo.com/api/"),
    LOCAL_WISHLIST("belvirex-wishlist"),
    LOCAL_WISHLIST_V2("belvirex-wishlist-v2"),
    LOYALTY_LION("loyalty-lion"),
    LOYALTY_SMILE_ENTERPRISE("smile-enterprise"),
    LOYALTY_SWELL("swell"),
    MULTIPASS("multipass"),
    MULTIPASSV2("multipass-v2"),
    NOSTO("nosto", "https://api.nosto.com/"),
    OKENDO("okendo", "https://api.okendo.io/v1/"),
    ORDER_TRACKING("order-tracking", version = "1.0.0"),
    PROMO_ENGINE("promo-engine"),
    RECHARGE("recharge"),
    /**
     * This entry and the next share the same url, as do the two Yotpo entries, so url does not
     * identify a single constant; value does.
     */
    SAILTHRU("sailthru-v2", "https://api.sailthru.com/"),
    SAILTHRU_MARKETING("sailthru-marketing-v2", "https://api.sailthru.com/"),
    SEARCHANISE("searchanise", "https://www.searchanise.com/"),
    SEARCH_SPRING("search-spring"),
    SHOPPABLE_INSTAGRAM("shoppable-instagram", "https://foursixty.com/api/v2/"),
    SIMPLISTIC("simplistic-wishlist"),
    SPOT("spot"),
    STAMPED("stamped", "https://stamped.io/api/"),
    STORE_LOCATOR("store-locator"),
    SWYM("swym"),
    SYTE("syte", "https://cdn-api.syteapi.com/v1.1/"),
    TALKABLE("talkable-v2"),
    TRUST_SPOT("trust-spot", "https://trustspot.io/api/pub/"),
    YOTPO_REVIEWS("yotpo", "https://api.yotpo.com/v1/widget/"),
    YOTPO_UGC("yotpo-ugc", "https://api.yotpo.com/v1/widget/"),
    /**
     * Declaration order fixes ordinal and the order of values(), so inserting or moving entries
     * changes both.
     */
    ORDER_PROTECTION("order-protection", version = "1.0.0")
}
