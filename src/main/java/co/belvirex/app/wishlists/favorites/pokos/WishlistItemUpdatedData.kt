package co.belvirex.app.wishlists.favorites.pokos

import co.belvirex.app.utils.pokos.ProductWithVariantId

/** The wish item whose variant the user is about to change, and its list. */
data class WishlistItemUpdatedData(
    val productWithVariantId: ProductWithVariantId,
    val wishlistId: String,
)
