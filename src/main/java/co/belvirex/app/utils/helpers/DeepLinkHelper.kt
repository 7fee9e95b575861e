/*
 * Maps an incoming URI to a ResolvedDeepLink, or to null when it names nothing the app opens; path
 * segments are normalised first, so custom-scheme and web links resolve alike.
 */
package co.belvirex.app.utils.helpers

import android.net.Uri
import co.belvirex.app.models.ResolvedDeepLink
import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commonui.constants.IntentExtraParameters

/**
 * Turns a deep link into the screen it names: the store's links (products/{handle}?variant=,
 * collections/{handle}, cart, account, account/orders, wishlists), ids as the "id" query parameter, and the
 * app's destination pages (dashboard?tabIndex=, web?url=, wishlist, orders), with or without scheme
 * and host. A link on the OneLink domain is left for AppsFlyer to resolve.
 */
class DeepLinkHelper(private val buildConfig: BuildConfigUtil = BuildConfigUtil()) {

    fun resolveDeepLink(uri: Uri): ResolvedDeepLink? {
        val oneLinkUrl = buildConfig.appsFlyerOneLinkUrl
        // Checked first, so OneLink URLs never reach path parsing; an empty OneLink setting turns
        // this check off.
        if (oneLinkUrl.isNotEmpty() && uri.toString().startsWith(oneLinkUrl)) return ResolvedDeepLink.AppsFlyerOneLink

        // A custom scheme (belvirex://products/shirt) names the first segment as its host.
        val isWebLink = uri.scheme == "http" || uri.scheme == "https"
        // For a custom scheme with host products and path /shirt, the segments become [products,
        // shirt]; for http or https the host is dropped, and the path alone gives [products,
        // shirt].
        val segments = listOfNotNull(uri.host.takeIf { uri.scheme != null && !isWebLink }) + uri.pathSegments
        val id = uri.getQueryParameter("id")
        // The handle is the second segment, else the handle query parameter; it may be null.
        val handle = segments.getOrNull(1) ?: uri.getQueryParameter("handle")

        return when (val first = segments.firstOrNull()) {
            // A link with no segments at all, such as a bare domain, opens home.
            null, "home" -> ResolvedDeepLink.Home
            "products", "product" -> id?.let { ResolvedDeepLink.ProductWithId(it) }
                ?: ResolvedDeepLink.ProductWithHandle(handle, uri.getQueryParameter("variant"))
            "collections", "collection" -> id?.let { ResolvedDeepLink.CollectionWithId(it) }
                ?: ResolvedDeepLink.CollectionWithHandle(handle)
            "wishlists" -> ResolvedDeepLink.Wishlist
            else -> when (DestinationPage.values().find { it.pathName == first }) {
                // A dashboard link without a tab index falls back to home.
                DestinationPage.DASHBOARD -> uri.getQueryParameter(IntentExtraParameters.TAB_INDEX)
                    ?.let { ResolvedDeepLink.DashboardTab(it) } ?: ResolvedDeepLink.Home
                // A web page link without a URL parameter resolves to nothing.
                DestinationPage.WEB -> uri.getQueryParameter(IntentExtraParameters.URL)?.let { ResolvedDeepLink.Url(it) }
                DestinationPage.WISHLIST -> ResolvedDeepLink.Wishlist
                DestinationPage.CART -> ResolvedDeepLink.Cart
                // Only account followed by the orders page name goes to orders; any other account
                // path opens the account.
                DestinationPage.ACCOUNT -> if (segments.getOrNull(1) == DestinationPage.ORDERS.pathName) ResolvedDeepLink.Orders else ResolvedDeepLink.Account
                DestinationPage.ORDERS -> ResolvedDeepLink.Orders
                // Any other page of the store's site opens in the in-app browser.
                null -> if (isWebLink) ResolvedDeepLink.Url(uri.toString()) else null
            }
        }
    }
}
