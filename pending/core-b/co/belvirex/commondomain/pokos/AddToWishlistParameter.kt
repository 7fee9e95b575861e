package co.belvirex.commondomain.pokos

import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront

/**
 * A product (or one of its variants) to add to a wishlist, with where the add came from for
 * tracking.
 */
data class AddToWishlistParameter(
    val product: Storefront.Product,
    val variantId: String? = null,
    val addType: WishlistAddType,
    val collectionId: String? = null,
    val collectionTitle: String? = null,
    val source: WishlistSource,
    val action: WishlistUpdateSource,
    val sourceId: String? = null,
    val cartToken: String? = null,
    val cartCheckoutId: String? = null
)
