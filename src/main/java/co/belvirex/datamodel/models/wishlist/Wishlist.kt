package co.belvirex.datamodel.models.wishlist

import co.belvirex.datamodel.entities.wishlist.BelvirexWishItemEntity

/**
 * One wishlist: its id (the items' wishlistId as a string), its name and the variants kept in it.
 */
data class Wishlist(
    val listId: String,
    val name: String,
    val items: List<BelvirexWishItemEntity> = emptyList(),
)
