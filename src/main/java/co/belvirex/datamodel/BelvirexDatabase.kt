/*
 * This is Room schema version 1 over two tables, with one DAO per table. With exportSchema false
 * no schema file is written. Changing either entity without raising the version and adding a
 * migration makes Room reject the database when it opens.
 */
package co.belvirex.datamodel

import androidx.room.Database
import androidx.room.RoomDatabase
import co.belvirex.datamodel.daos.user.UserDao
import co.belvirex.datamodel.daos.wishlist.BelvirexWishItemDao
import co.belvirex.datamodel.entities.user.UserEntity
import co.belvirex.datamodel.entities.wishlist.BelvirexWishItemEntity

/**
 * The app's local database: signed-in users and wishlist items. Room builds it from the
 * generated BelvirexDatabase_Impl.
 */
@Database(entities = [UserEntity::class, BelvirexWishItemEntity::class], version = 1, exportSchema = false)
abstract class BelvirexDatabase : RoomDatabase() {
    /**
     * Callers get the same DAO object on every call for a given database instance.
     */
    abstract fun userDao(): UserDao
    abstract fun belvirexWishItemDao(): BelvirexWishItemDao
}
