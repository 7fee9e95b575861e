/*
 * Serves every wishlist call from an in-memory cache keyed by list id, which
 * initializeWishlistCache rebuilds by merging the saved names with the database rows. Mutating
 * calls first check that the user token is valid and that the list exists, then write preferences
 * or rows. Most of them also send a tracker event, and they finish by reloading the cache and
 * returning the fresh list. Lookups such as getAllFavoriteVariantIds, getWishlistsForProduct and
 * favoritesHaveChanged read the cache as it stands, so they see nothing before the first load.
 */
package co.belvirex.app.utils.repositories.wishlist

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.R
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.datamodel.BelvirexDatabase
import co.belvirex.datamodel.entities.wishlist.BelvirexWishItemEntity
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.wishlist.Wishlist
import com.belvirex.tracker.BelvirexTracker
import com.belvirex.tracker.events.TrackerEvent
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The wishlists of the app's own wishlist integration ("belvirex-wishlist", "belvirex-wishlist-v2"
 * for several lists), kept on the device: each list's name in shared preferences, its items in the
 * app's database (BelvirexWishItemEntity, raw product and variant ids), the products from the store.
 */
object WishlistRepository : WishlistRepositoryInterface {

    /**
     * Id given to the list created, under the default-name string, whenever no list names remain.
     */
    private const val DEFAULT_WISHLIST_ID = "1"
    /**
     * Items per page; page n covers items n*20 through n*20+19.
     */
    private const val PAGE_SIZE = 20
    /**
     * Preference key holding the selected list's id.
     */
    private const val SELECTED_WISHLIST = "selectedWishlistId"

    private val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource

    private val context: Context
        get() = BelvirexBaseApplication.instance

    /**
     * Built on first use from the application context over the belvirex.db file, then kept for the
     * process.
     */
    private val database by lazy {
        Room.databaseBuilder(context, BelvirexDatabase::class.java, "belvirex.db").build()
    }

    /** Wishlist names by wishlist id. */
    private val names: SharedPreferences by lazy { context.getSharedPreferences("wishlists", Context.MODE_PRIVATE) }

    /**
     * Kept apart from the names file, whose every key is read as a numeric list id.
     */
    private val selection: SharedPreferences by lazy { context.getSharedPreferences("wishlist_selection", Context.MODE_PRIVATE) }

    /**
     * Maps list id to Wishlist. initializeWishlistCache clears and refills this same map, and
     * getWishlistCache hands it out directly.
     */
    private val cache = mutableMapOf<String, Wishlist>()

    /**
     * On with either the single-list or the multi-list integration; supportsMultiWishlist needs
     * the second one.
     */
    override fun isWishlistEnabled(): Boolean =
        isIntegrationEnabled(IntegrationValues.LOCAL_WISHLIST, IntegrationValues.LOCAL_WISHLIST_V2)

    override val supportsMultiWishlist: Boolean
        get() = isIntegrationEnabled(IntegrationValues.LOCAL_WISHLIST_V2)

    override val minimumTitleLength: Int = 1

    override suspend fun getSelectedWishlist(): Wishlist {
        val wishlists = getWishlistCache()
        // When signed in with multiple lists supported, the stored id is not consulted, so the
        // lookup misses and the first list in id order is returned. A stored id that no longer
        // names a list falls back the same way. Loading always leaves at least the default list,
        // so first has a value.
        val selectedId = if (isUserLoggedIn() && supportsMultiWishlist) null else selection.getString(SELECTED_WISHLIST, null)
        return wishlists[selectedId] ?: wishlists.values.first()
    }

    override suspend fun setSelectedWishlist(wishlist: Wishlist) {
        // Only the id is stored; apply writes it to disk in the background.
        selection.edit().putString(SELECTED_WISHLIST, wishlist.listId).apply()
    }

    override suspend fun addItemToWishlistWithId(
        wishlistId: String,
        variantRawId: String,
        product: Storefront.Product,
        wishlistAddType: WishlistAddType,
        collectionRawId: String?,
        collectionTitle: String?,
        wishlistUpdateSource: WishlistUpdateSource,
        wishlistUpdateSourceId: String,
    ): Wishlist {
        // Ids in the cache are always numeric, because loading sorts them with toLong, so the
        // toLong calls below hold once this check passes.
        if (!isUserLoggedIn() || wishlistId !in getWishlistCache()) throw WishlistException.AddToWishlistException()
        val dao = database.belvirexWishItemDao()
        // Adding a variant already in the list inserts nothing, yet the event is still tracked and
        // the list still reloaded.
        if (dao.getWishItemByVariantId(variantRawId, wishlistId.toLong()) == null) {
            // Stores the product's handle and raw id with the variant's raw id, the forms that
            // readItems and the page lookup later match on.
            dao.insert(BelvirexWishItemEntity(0, wishlistId.toLong(), product.handle, RawIdHelper.rawId(product), variantRawId))
        }
        track(
            "wishlist_item_added", "wishlist_id" to wishlistId, "product_id" to RawIdHelper.rawId(product),
            "variant_id" to variantRawId, "add_type" to wishlistAddType, "collection_id" to collectionRawId,
            "collection_title" to collectionTitle, "source" to wishlistUpdateSource, "source_id" to wishlistUpdateSourceId
        )
        return reload(wishlistId)
    }

    override suspend fun removeVariantFromWishlist(
        wishlistId: String,
        variantIdToRemove: String,
        product: Storefront.Product,
        rawIdHelper: RawIdHelperInterface,
        wishlistUpdateSource: WishlistUpdateSource,
        wishlistUpdateSourceId: String,
    ): Wishlist {
        if (!isUserLoggedIn() || wishlistId !in getWishlistCache()) throw WishlistException.RemoveFromWishlistException()
        // Rows in other lists holding the same variant stay. The event is sent even when no row
        // matched.
        database.belvirexWishItemDao().deleteItemsByVariantIds(wishlistId.toLong(), listOf(variantIdToRemove))
        trackRemoval(wishlistId, rawIdHelper.rawId(product), listOf(variantIdToRemove), wishlistUpdateSource, wishlistUpdateSourceId)
        return reload(wishlistId)
    }

    override suspend fun updateWishItemInWishlist(
        wishlistId: String,
        product: Storefront.Product,
        newVariantId: String,
        oldVariantId: String,
        rawIdHelper: RawIdHelperInterface
    ): Wishlist {
        val dao = database.belvirexWishItemDao()
        // Fails alike for a non-numeric id, a signed-out user, or an old variant that is not in
        // the list.
        val item = wishlistId.toLongOrNull()?.takeIf { isUserLoggedIn() }?.let { dao.getWishItemByVariantId(oldVariantId, it) }
            ?: throw WishlistException.UpdateWishlistItemException()
        // A variant already in the list is not kept twice.
        if (dao.getWishItemByVariantId(newVariantId, item.wishlistId) != null) {
            // Example: swapping S for M when M is already listed drops the S row and leaves one M
            // row.
            dao.delete(item)
        } else {
            dao.update(item.copy(variantId = newVariantId))
        }
        return reload(wishlistId)
    }

    /**
     * Does not load the cache, so it returns nothing before the first load. A variant saved in two
     * lists appears once.
     */
    override fun getAllFavoriteVariantIds(): List<String> =
        cache.values.flatMap { wishlist -> wishlist.items.mapNotNull { it.variantId } }.distinct()

    override fun isProductInAnyList(productId: String?, variantId: String?): Boolean =
        getWishlistsForProduct(productId, variantId).isNotEmpty()

    override suspend fun getWishlistByWishlistId(wishlistId: String): Wishlist {
        initializeWishlistCache()
        return cache[wishlistId] ?: throw WishlistException.FetchWishlistException()
    }

    override suspend fun getSelectedWishlistItemsForPage(
        page: Int,
        wishlistId: String?,
        rawIdHelper: RawIdHelperInterface
    ): Pair<List<ProductWithVariantId>, Boolean> {
        // Without a wishlistId the selected list is paged; an unknown id throws
        // FetchWishlistException.
        val wishlist = wishlistId?.let { getWishlistByWishlistId(it) } ?: getSelectedWishlist()
        // Pages are zero-based: with 45 items, page 1 takes items 20 to 39 and page 2 the last 5.
        val items = wishlist.items.drop(page * PAGE_SIZE).take(PAGE_SIZE)
        // Makes one store call for the page's distinct products, keyed back by raw id to match
        // each item's stored productId.
        val products = productsDataSource
            .findProductsById(items.mapNotNull { it.productId }.distinct().map { rawIdHelper.toProductId(it) })
            .associateBy { rawIdHelper.rawId(it) }
        // Items whose product the store no longer has are left out.
        val productsWithVariants = items.mapNotNull { item ->
            products[item.productId]?.let { ProductWithVariantId(it, item.variantId.orEmpty()) }
        }
        // More pages remain while the list outnumbers the pages served: 45 > 40 for page 1, but 45
        // > 60 fails for page 2. Dropped items still count, so a page can hold fewer than 20 and
        // still report more.
        return productsWithVariants to (wishlist.items.size > (page + 1) * PAGE_SIZE)
    }

    override suspend fun createNewWishlist(wishlistName: String): Wishlist {
        // With a minimum of 1, a blank name fails both tests. A valid name is stored trimmed, so "
        // Gifts " becomes "Gifts".
        if (!isUserLoggedIn() || wishlistName.isBlank() || wishlistName.trim().length < minimumTitleLength) {
            throw WishlistException.CreateWishlistException()
        }
        // The new id is one past the largest numeric id, so lists 1 and 3 give 4. The cache load
        // beforehand guarantees at least the default list.
        val listId = ((getWishlistCache().keys.maxOfOrNull { it.toLong() } ?: 0) + 1).toString()
        // commit writes the name synchronously before the reload reads the names back.
        names.edit().putString(listId, wishlistName.trim()).commit()
        return reload(listId)
    }

    override suspend fun updateWishlistName(
        newName: String,
        wishlist: Wishlist,
        wishlistUpdateSource: WishlistUpdateSource
    ): Wishlist {
        if (!isUserLoggedIn() || newName.isBlank() || newName.trim().length < minimumTitleLength || wishlist.listId !in getWishlistCache()) {
            throw WishlistException.UpdateWishlistNameException()
        }
        // Rewrites the name under the same id and leaves the items untouched.
        names.edit().putString(wishlist.listId, newName.trim()).commit()
        track("wishlist_renamed", "wishlist_id" to wishlist.listId, "source" to wishlistUpdateSource)
        return reload(wishlist.listId)
    }

    override suspend fun getWishlistImageUrl(wishlistId: String): String? {
        // A missing list or an empty list throws IllegalArgumentException rather than a
        // WishlistException.
        val wishlist = getWishlistCache()[wishlistId] ?: throw IllegalArgumentException("No wishlist $wishlistId")
        val productId = wishlist.items.firstOrNull()?.productId ?: throw IllegalArgumentException("Wishlist $wishlistId has no image")
        // The image is the first image of the first item's product, or null when that product has
        // none.
        return productsDataSource.findProductById(RawIdHelper.toProductId(productId)).images?.edges?.firstOrNull()?.node?.url
    }

    override suspend fun removeProductFromWishList(
        wishlistId: String,
        product: Storefront.Product,
        rawIdHelper: RawIdHelperInterface,
        wishlistUpdateSource: WishlistUpdateSource,
        wishlistUpdateSourceId: String
    ) {
        val wishlist = getWishlistCache()[wishlistId]?.takeIf { isUserLoggedIn() }
            ?: throw WishlistException.RemoveFromWishlistException()
        val productId = rawIdHelper.rawId(product)
        // Collects every variant of the product saved in this list, as the cache holds it.
        val variantIds = wishlist.items.filter { it.productId == productId }.mapNotNull { it.variantId }
        if (variantIds.isEmpty()) throw WishlistException.NoVariantsToRemoveFromWishlistException()
        database.belvirexWishItemDao().deleteItemsByVariantIds(wishlistId.toLong(), variantIds)
        trackRemoval(wishlistId, productId, variantIds, wishlistUpdateSource, wishlistUpdateSourceId)
        reload(wishlistId)
    }

    override suspend fun deleteWishlist(
        wishlistId: String,
        resourceRepository: ResourceRepositoryInterface,
        wishlistUpdateSource: WishlistUpdateSource,
    ): Wishlist {
        val wishlist = getWishlistCache()[wishlistId]?.takeIf { isUserLoggedIn() }
            ?: throw WishlistException.RemoveFromWishlistException()
        // Deletes this list's rows by their variant ids, then drops its name.
        database.belvirexWishItemDao().deleteItemsByVariantIds(wishlistId.toLong(), wishlist.items.mapNotNull { it.variantId })
        names.edit().remove(wishlistId).commit()
        // Deleting the last list leaves an empty default one.
        if (names.all.isEmpty()) {
            // The recreated list reuses id 1 and takes its name from the repository passed in.
            names.edit().putString(DEFAULT_WISHLIST_ID, resourceRepository.getString(R.string.wishlist_default_name)).commit()
        }
        track("wishlist_deleted", "wishlist_id" to wishlistId, "source" to wishlistUpdateSource)
        // Reloading removes the deleted list from the cache.
        initializeWishlistCache()
        // Returns the list as it stood before deletion.
        return wishlist
    }

    override fun favoritesHaveChanged(wishlist: Wishlist): Boolean =
        cache[wishlist.listId]?.items != wishlist.items

    override fun getWishlistsForProduct(productId: String?, variantId: String?): List<Wishlist> =
        cache.values.filter { wishlist ->
            wishlist.items.any { (productId == null || it.productId == productId) && (variantId == null || it.variantId == variantId) }
        }

    override suspend fun initializeWishlistCache() {
        // Rows are read on the IO dispatcher and grouped by the list id as a string, to match the
        // name keys.
        val items = withContext(Dispatchers.IO) { readItems() }.groupBy { it.wishlistId.toString() }
        if (names.all.isEmpty()) {
            names.edit().putString(DEFAULT_WISHLIST_ID, ResourceRepository.getString(R.string.wishlist_default_name)).commit()
        }
        // Lists come in numeric id order, so 10 follows 9 rather than 1. Rows whose list has no
        // saved name are not shown.
        val wishlists = names.all.entries.sortedBy { it.key.toLong() }
            .map { (listId, name) -> Wishlist(listId, name as String, items[listId].orEmpty()) }
        cache.clear()
        wishlists.associateByTo(cache) { it.listId }
    }

    override suspend fun getWishlistCache(): MutableMap<String, Wishlist> {
        // An empty cache triggers a load, and the live cache map is returned.
        if (cache.isEmpty()) initializeWishlistCache()
        return cache
    }

    override fun onLogout() {
        // Only the cache is cleared. Saved names and rows remain and come back on the next load.
        cache.clear()
    }

    private suspend fun reload(wishlistId: String): Wishlist {
        initializeWishlistCache()
        // getValue throws NoSuchElementException if the list is gone after the reload.
        return cache.getValue(wishlistId)
    }

    private fun readItems(): List<BelvirexWishItemEntity> =
        database.query(SimpleSQLiteQuery("SELECT * FROM BelvirexWishItemEntity ORDER BY id")).use { cursor ->
            generateSequence {
                // The sequence ends at the first failed moveToNext, and use closes the cursor
                // afterwards.
                cursor.takeIf { it.moveToNext() }?.run {
                    BelvirexWishItemEntity(
                        getLong(getColumnIndexOrThrow("id")),
                        getLong(getColumnIndexOrThrow("wishlistId")),
                        getString(getColumnIndexOrThrow("productHandle")),
                        getString(getColumnIndexOrThrow("productId")),
                        getString(getColumnIndexOrThrow("variantId")),
                    )
                }
            }.toList()
        }

    /**
     * Being signed in means the stored user token has not expired.
     */
    private fun isUserLoggedIn(): Boolean = !PreferencesHelper.getInstance().userToken.isExpired()

    private fun isIntegrationEnabled(vararg integrations: IntegrationValues): Boolean =
        BelvirexConfiguration.settings?.integrationsJsons.orEmpty().any { json ->
            integrations.any { it.value == json.get("name")?.asString } && json.get("enabled")?.asBoolean == true
        }

    private fun trackRemoval(
        wishlistId: String,
        productId: String,
        variantIds: List<String>,
        wishlistUpdateSource: WishlistUpdateSource,
        wishlistUpdateSourceId: String
    ) = track(
        "wishlist_item_removed", "wishlist_id" to wishlistId, "product_id" to productId,
        "variant_ids" to variantIds, "source" to wishlistUpdateSource, "source_id" to wishlistUpdateSourceId
    )

    private fun track(name: String, vararg properties: Pair<String, Any?>) {
        // The pairs become the event's property map; null values, such as a missing collection id,
        // are kept.
        BelvirexTracker.track(TrackerEvent(name, mapOf(*properties)))
    }
}
