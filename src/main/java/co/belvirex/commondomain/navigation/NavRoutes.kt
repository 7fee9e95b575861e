/*
 * Holds the route strings used for navigation, plus helpers that build routes with query
 * arguments, reduce an incoming route string to a supported destination, and read one query
 * parameter back out of a route. Some incoming routes are accepted only while a matching feature
 * flag is enabled.
 */
package co.belvirex.commondomain.navigation

import androidx.navigation.NavDestination

import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.belvirex.tracker.events.AccountCreateSource

import io.ktor.http.Url
import io.ktor.http.encodeURLParameter

object NavRoutes {
    const val main = "main"
    const val home = "home"
    const val collections = "collections"
    const val wishlist = "wishlist"
    const val orders = "orders"
    const val search = "search"
    const val account = "account"
    const val cart = "cart"
    const val smsOptIn = "sms-optin"
    const val webView = "web"
    const val notifications = "notifications"
    const val product = "product"
    const val wishlists = "wishlists"
    const val subscriptions = "subscriptions"
    const val storeLocation = "store-location"
    const val loyalty = "loyalty"
    const val hybridPages = "hybrid-pages"
    const val contactSharing = "contact-sharing"

    /**
     * The source goes in through its string form, without URL encoding.
     */
    fun accountWithSource(source: AccountCreateSource): String {
        return "account?source=$source"
    }

    fun webViewWithUrl(url: String): String {
        // The url is encoded so any '&' or '?' inside it stays part of the single url parameter.
        return "web?url=${url.encodeURLParameter()}"
    }

    // Maps a raw route (leading slashes ignored) to a known destination, or null if unsupported.
    fun fromString(string: String?) = when (val route = string?.trimStart('/')) {
        "account", "orders", "search", "sms-optin", "cart", "home", "store-location", "loyalty",
        "notifications", "collections", "subscriptions", "contact-sharing" -> route

        "wishlist", "wishlists" -> "wishlists"
        else -> route?.takeIf {
            // Any other route is kept only if it matches a prefix: "/collections?id=7" becomes
            // "collections?id=7", and "hybrid-pages/x" is returned only while custom pages are
            // enabled, otherwise null. The flags are read on every call.
            it.startsWith("collections?id=")
                    || (FeatureFlagRepository.isCustomPagesEnabled() && it.startsWith("hybrid-pages"))
                    || (FeatureFlagRepository.isWebBridgeEnabled() && it.startsWith("web-bridge-pages"))
        }
    }
    
    fun getDestinationQueryParam(
        targetDestination: String?,
        queryParameter: String,
    ): String? {
        // The route is turned into a full destination URI so the URL parser can read its query;
        // "account?source=X" with "source" gives X, and an absent parameter gives null.
        return Url(NavDestination.createRoute(targetDestination))
            .parameters[queryParameter]
    }
}
