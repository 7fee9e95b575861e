/*
 * Checks the Room DAOs of BelvirexDatabase against a fresh in-memory database. Each test gets its
 * own database, built before it and closed after it, so nothing stored in one test is seen by
 * another. The user test walks one row through insert, keyed lookup, update and delete. The wish
 * item test shows that lookups and deletes are scoped to one wishlist.
 */
package co.belvirex.datamodel

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import co.belvirex.datamodel.entities.user.UserEntity
import co.belvirex.datamodel.entities.wishlist.BelvirexWishItemEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BelvirexDatabaseTest {
    private lateinit var db: BelvirexDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BelvirexDatabase::class.java).build()
    }

    @After
    fun close() = db.close()

    @Test
    fun usersAreStoredFoundReplacedAndDeleted() = runBlocking {
        val dao = db.userDao()
        val id = dao.insert(UserEntity(appId = "app1", email = "ana@example.com"))
        // The same e-mail under another appId, and another e-mail under the same appId, must not
        // be returned for the first row's key pair.
        dao.insert(UserEntity(appId = "app2", email = "ana@example.com"), UserEntity(appId = "app1", email = "bo@example.com"))

        val found = dao.getUserByAppIdAndEmail("app1", "ana@example.com")
        assertEquals(UserEntity(id, "app1", "ana@example.com"), found)
        // A null e-mail matches no row, even though rows for that appId exist.
        assertNull(dao.getUserByAppIdAndEmail("app1", null))

        dao.update(UserEntity(id, "app1", "ana.b@example.com"))
        assertNull(dao.getUserByAppIdAndEmail("app1", "ana@example.com"))
        // Only the id is set, so the delete must match on the primary key alone.
        dao.delete(UserEntity(id, null, null))
        assertNull(dao.getUserByAppIdAndEmail("app1", "ana.b@example.com"))
        assertEquals("bo@example.com", dao.getUserByAppIdAndEmail("app1", "bo@example.com")?.email)
    }

    @Test
    fun wishItemsAreFoundAndDeletedPerWishlist() = runBlocking {
        val dao = db.belvirexWishItemDao()
        dao.insert(
            BelvirexWishItemEntity(wishlistId = 1, productHandle = "shirt", productId = "p1", variantId = "v1"),
            BelvirexWishItemEntity(wishlistId = 1, productHandle = "shirt", productId = "p1", variantId = "v2"),
            BelvirexWishItemEntity(wishlistId = 2, productHandle = "shirt", productId = "p1", variantId = "v1"),
        )
        assertEquals("v2", dao.getWishItemByVariantId("v2", 1)?.variantId)
        assertNull(dao.getWishItemByVariantId("v2", 2))

        // Removes v1 and v2 from wishlist 1 only; the v1 row of wishlist 2 must survive, as the
        // next two lines check.
        dao.deleteItemsByVariantIds(1, listOf("v1", "v2"))
        assertNull(dao.getWishItemByVariantId("v1", 1))
        assertEquals(2L, dao.getWishItemByVariantId("v1", 2)?.wishlistId)
    }
}
