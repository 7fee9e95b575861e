package co.belvirex.commondomain.pokos

import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront

/**
 * A product (or one of its variants) to remove from a wishlist, with where the removal came from
 * for tracking.
 */
data class RemoveFromWishlistParameter(
    val product: Storefront.Product,
    val variantId: String? = null,
    val source: WishlistUpdateSource,
    val cartCheckoutId: String? = null
)
