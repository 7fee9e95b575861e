/*
 * Names every destination a deep link can resolve to as one closed sealed hierarchy, so a `when`
 * over it can be exhaustive; variants with data carry strings, and the rest are singleton objects.
 */
package co.belvirex.app.models

sealed class ResolvedDeepLink {
    /**
     * Both the handle and the variant may be null, so callers must handle either being absent.
     */
    data class ProductWithHandle(val productHandle: String?, val productVariant: String?) : ResolvedDeepLink()
    data class ProductWithId(val productId: String?) : ResolvedDeepLink()
    data class CollectionWithHandle(val collectionHandle: String?) : ResolvedDeepLink()
    data class CollectionWithId(val collectionId: String?) : ResolvedDeepLink()
    /**
     * The tab index stays a string and is not parsed here.
     */
    data class DashboardTab(val tabIndex: String) : ResolvedDeepLink()
    data class Url(val url: String) : ResolvedDeepLink()
    object Wishlist : ResolvedDeepLink()
    object Cart : ResolvedDeepLink()
    object Account : ResolvedDeepLink()
    object Orders : ResolvedDeepLink()
    object Home : ResolvedDeepLink()
    object AppsFlyerOneLink : ResolvedDeepLink()
}
