/*
 * Decides whether a route needs a signed-in user, and replaces restricted routes with an account
 * route when the stored user token is expired.
 */
package co.belvirex.app.utils.navigation

import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.navigation.NavRoutes
import com.belvirex.tracker.events.AccountCreateSource

object RestrictedDestinationCoordinator {

    private val restrictedDestinations = listOf(
        "wishlists",
        "wishlist",
        "orders"
    )

    fun destinationRequiresAuthenticatedUser(navRoute: String): Boolean {
        // Both conditions must hold. A listed route passes when isExpired is false, and unlisted
        // routes never have their token checked. Matching is exact string equality.
        return navRoute in restrictedDestinations && PreferencesHelper.getInstance().userToken.isExpired()
    }

    fun redirectUnauthenticatedUsers(navRoute: String): String {
        return if (destinationRequiresAuthenticatedUser(navRoute)) {
            // For example, "orders" with an expired token becomes the account route tagged with
            // the orders_page source.
            when (navRoute) {
                "orders" -> {
                    NavRoutes.accountWithSource(AccountCreateSource.orders_page)
                }

                "wishlist", "wishlists" -> {
                    NavRoutes.accountWithSource(AccountCreateSource.favorites_page)
                }

                else -> "account"
            }
        } else {
            navRoute
        }
    }
}
