/*
 * Carries a product list's wishlist switch and session-expiry flag to the views.
 */
package co.belvirex.app.utils.pokos

/**
 * Whether the list shows favourite buttons, and whether the session has expired (then the button
 * asks to sign in).
 */
class ProductsListFavoriteSettingsData(
    private val wishlistEnabled: Boolean,
    val userTokenIsExpired: Boolean,
) {
    fun isWishlistEnabled(): Boolean = wishlistEnabled
}
