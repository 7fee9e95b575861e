package co.belvirex.datamodel.entities.wishlist

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One product variant kept in a wishlist; id 0 means not yet stored. */
@Entity
data class BelvirexWishItemEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val wishlistId: Long,
    val productHandle: String?,
    val productId: String?,
    val variantId: String?,
)
