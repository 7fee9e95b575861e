/*
 * Maps fragment names to complete class names that include the package, unlike the relative names
 * in the activity and dialog enums. Any code that uses pathToClass therefore needs no package
 * prefix. Each string must be kept in step with the real class location by hand.
 */
package co.belvirex.commonui.enums

/**
 * Enum to define each addressable fragment with its corresponding full path
 */
@SuppressWarnings("MaxLineLength")
enum class AddressableFragments(val pathToClass: String) {

    ACCOUNT("co.belvirex.app.account.modules.AccountFragment"),
    CART("co.belvirex.app.cart.modules.cart.CartFragment"),
    COLLECTIONS("co.belvirex.app.collectionlist.CollectionListFragment"),
    DASHBOARD("co.belvirex.app.dashboard.DashboardFragment"),
    /**
     * HYBRID_PAGE and WEB_BRIDGE_PAGE lie outside co.belvirex.app, in their own packages.
     */
    HYBRID_PAGE("co.belvirex.hybridpages.ui.HybridPageFragment"),
    NOTIFICATIONS("co.belvirex.app.notifications.modules.NotificationsFragment"),
    ORDERS("co.belvirex.app.order.MyOrdersFragment"),
    SEARCH("co.belvirex.app.search.modules.search.SearchFragment"),
    STORE_LOCATIONS("co.belvirex.app.storeLocator.modules.StoreLocatorFragment"),
    /**
     * The three wishlist entries each sit in a separate subpackage of wishlists.
     */
    WISHLIST_NAMING("co.belvirex.app.wishlists.wishlistNaming.WishlistNamingFragment"),
    WISHLIST_FAVORITES("co.belvirex.app.wishlists.favorites.FavoritesFragment"),
    WISHLIST_SELECTION("co.belvirex.app.wishlists.wishlistSelection.WishlistSelectionFragment"),
    WEB_BRIDGE_PAGE("co.belvirex.webbridgepages.ui.WebBridgePageFragment");
}
