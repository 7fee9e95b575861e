/*
 * Suspend DAO for wishlist items. Every read and bulk delete is limited to one wishlistId, so the
 * same variant may sit in several lists.
 */
package co.belvirex.datamodel.daos.wishlist

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import co.belvirex.datamodel.entities.wishlist.BelvirexWishItemEntity

@Dao
abstract class BelvirexWishItemDao {
    /**
     * With id 0 a new row is inserted and its generated id returned. With an existing id, REPLACE
     * overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: BelvirexWishItemEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(vararg entity: BelvirexWishItemEntity)

    @Delete
    abstract suspend fun delete(entity: BelvirexWishItemEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(entity: BelvirexWishItemEntity)

    /**
     * A null variantId never matches, because a comparison with NULL is never true. The result is
     * then null, as it is when the variant is not in that list.
     */
    @Query("SELECT * FROM BelvirexWishItemEntity WHERE variantId == (:variantId) AND wishlistId = :wishlistId")
    abstract suspend fun getWishItemByVariantId(variantId: String?, wishlistId: Long): BelvirexWishItemEntity?

    @Query("DELETE FROM BelvirexWishItemEntity WHERE variantId IN (:variantIds) AND wishlistId = :wishlistId")
    abstract suspend fun deleteItemsByVariantIds(wishlistId: Long, variantIds: List<String>)
}
