package co.belvirex.commondomain.models.customnotifications

/**
 * The app pages a notification or an internal destination can open, by the first path segment that
 * names them.
 */
enum class DestinationPage(val pathName: String) {
    DASHBOARD("dashboard"),
    WEB("web"),
    WISHLIST("wishlist"),
    CART("cart"),
    ACCOUNT("account"),
    ORDERS("orders")
}
