/*
 * Row model of the favourites list: a single Header object, then Item rows that each wrap one
 * product variant.
 */
package co.belvirex.app.wishlists.favorites.sealeds

import co.belvirex.app.utils.pokos.ProductWithVariantId

/**
 * The rows of the favourites list: the header with the share action, then one row per wish item.
 */
sealed class FavoriteItem {
    object Header : FavoriteItem()
    data class Item(val productWithVariantId: ProductWithVariantId) : FavoriteItem()
}
