/*
 * Lists fragment destinations reachable by route, each pairing a route pattern with a fragment
 * class path and an optional callback that declares typed arguments on the destination. Braces
 * mark path and query placeholders. Most declared arguments are strings with defaults, so
 * navigation can leave those out.
 */
package co.belvirex.app.utils.enums

import androidx.navigation.NavArgument
import androidx.navigation.NavType
import androidx.navigation.dynamicfeatures.fragment.DynamicFragmentNavigator
import co.belvirex.commonui.enums.AddressableFragments

/**
 * A null argsCallback means the entry declares no arguments of its own.
 */
enum class MainFragmentRoute(
    val route: String,
    val fragmentClassName: String,
    val argsCallback: ((DynamicFragmentNavigator.Destination) -> Unit)? = null
) {
    /**
     * The home route has no placeholder for source, yet still declares it with default mobile.
     */
    Dashboard(
        route = "home",
        fragmentClassName = AddressableFragments.DASHBOARD.pathToClass,
        argsCallback = { destination ->
            destination.addArgument("source", NavArgument.Builder().apply {
                setType(NavType.StringType)
                setDefaultValue("mobile")
            }.build())
        }
    ),
    Wishlists(
        route = "wishlists",
        fragmentClassName = AddressableFragments.WISHLIST_SELECTION.pathToClass
    ),
    /**
     * wishlistId has no default, so a caller must fill it in; deletable is typed as a string, so
     * the fragment receives the text true unless the query supplies another value.
     */
    Wishlist(
        route = "wishlists/{wishlistId}?deletable={deletable}",
        fragmentClassName = AddressableFragments.WISHLIST_FAVORITES.pathToClass,
        argsCallback = { destination ->
            destination.addArgument("wishlistId", NavArgument.Builder().apply {
                setType(NavType.StringType)
            }.build())
            destination.addArgument("deletable", NavArgument.Builder().apply {
                setType(NavType.StringType)
                setDefaultValue("true")
            }.build())
        }
    ),
    /**
     * Edit and create share the naming fragment and differ only in route: edit carries a
     * wishlistId placeholder, create carries none.
     */
    WishlistEdit(
        route = "wishlists/{wishlistId}/edit",
        fragmentClassName = AddressableFragments.WISHLIST_NAMING.pathToClass
    ),
    WishlistCreate(
        route = "wishlists/create",
        fragmentClassName = AddressableFragments.WISHLIST_NAMING.pathToClass
    ),
    /**
     * Unlike Dashboard, this route exposes source as a query placeholder, so account?source=push
     * overrides the mobile default.
     */
    Account(
        route = "account?source={source}",
        fragmentClassName = AddressableFragments.ACCOUNT.pathToClass,
        argsCallback = { destination ->
            destination.addArgument("source", NavArgument.Builder().apply {
                setType(NavType.StringType)
                setDefaultValue("mobile")
            }.build())
        }
    ),
    Cart(
        route = "cart",
        fragmentClassName = AddressableFragments.CART.pathToClass
    ),
    Collections(
        route = "collections",
        fragmentClassName = AddressableFragments.COLLECTIONS.pathToClass
    ),
    Notifications(
        route = "notifications",
        fragmentClassName = AddressableFragments.NOTIFICATIONS.pathToClass
    ),
    Orders(
        route = "orders",
        fragmentClassName = AddressableFragments.ORDERS.pathToClass
    ),
    /**
     * Search declares origin with default home, though its route has no placeholder for it.
     */
    Search(
        route = "search",
        fragmentClassName = AddressableFragments.SEARCH.pathToClass,
        argsCallback = { destination ->
            destination.addArgument("origin", NavArgument.Builder().apply {
                setType(NavType.StringType)
                setDefaultValue("home")
            }.build())
        }
    ),
    StoreLocations(
        route = "store-location",
        fragmentClassName = AddressableFragments.STORE_LOCATIONS.pathToClass
    ),
    /**
     * The id placeholder in these two routes has no argument declared here.
     */
    HybridPages(
        route = "hybrid-pages/{id}",
        fragmentClassName = AddressableFragments.HYBRID_PAGE.pathToClass
    ),
    WebBridgePages(
        route = "web-bridge-pages/{id}",
        fragmentClassName = AddressableFragments.WEB_BRIDGE_PAGE.pathToClass
    )
}
