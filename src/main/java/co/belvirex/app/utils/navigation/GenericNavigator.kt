/*
 * Sends a Destination to a screen. A web destination opens the web view with its URL. Any other
 * type is turned into a route string and passed through RestrictedDestinationCoordinator. The
 * result then goes to a dedicated wishlist, subscriptions or loyalty navigator, or to the generic
 * activity.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import co.belvirex.commondomain.models.Destination
import co.belvirex.commondomain.models.Type
import co.belvirex.commonui.enums.AddressableActivities
import com.belvirex.tracker.events.WishlistHomeViewSource
import com.belvirex.tracker.events.WishlistViewSource

object GenericNavigator {

    private const val DESTINATION = "destination"

    fun navigateToDestination(context: Context, destination: Destination) {
        // A web destination with a null URL does nothing.
        if (destination.type == Type.WEB) {
            destination.url?.let {
                WebViewNavigator.openWebViewActivity(context, it)
            }
        } else {
            // A destination that yields no route is dropped without opening anything.
            val navRoute = destination.toRoute() ?: return

            // The match is on the redirected string. So a wishlist route from a user whose token
            // is expired comes back as an account route and falls through to the generic activity.
            when (val redirect = RestrictedDestinationCoordinator.redirectUnauthenticatedUsers(navRoute)) {
                "wishlist", "wishlists" -> WishlistNavigator.openWishlistActivity(
                    context,
                    WishlistHomeViewSource.navigation,
                    WishlistViewSource.navigation
                )

                "subscriptions" -> SubscriptionsNavigator.openSubscriptionsActivity(context)
                "loyalty" -> LoyaltyNavigator.openLoyaltyActivity(context)
                else -> openNavRoute(context, redirect)
            }
        }
    }

    private fun openNavRoute(context: Context, navRoute: String) {
        // The route travels as the "destination" extra, and the generic activity has to read that
        // same key.
        val intent = AddressableActivities.GENERIC_ACTIVITY.getIntentFor(context.packageName)
        intent.putExtra(DESTINATION, navRoute)
        context.startActivity(intent)
    }
}
