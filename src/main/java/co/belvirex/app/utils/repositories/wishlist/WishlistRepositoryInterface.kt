package co.belvirex.app.utils.repositories.wishlist

import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.wishlist.Wishlist
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource

/**
 * Most mutating calls need a logged-in user; getSelectedWishlist and setSelectedWishlist also
 * serve guests.
 */
interface WishlistRepositoryInterface {

    fun isWishlistEnabled(): Boolean

    /**
     * Returns the user's selected wish list if not logged in, or returns the default wishlist
     * if logged in and app is multi-wishlist (wishlist obj is returned from API, is not actual selection)
     */
    suspend fun getSelectedWishlist(): Wishlist

    /**
     * For a guest this is the real selection; for a logged-in multi-wishlist user the selection
     * comes from the API, per getSelectedWishlist.
     */
    suspend fun setSelectedWishlist(wishlist: Wishlist)

    /**
     * Can only be called if user is logged in. Calling while user not logged in will result in exception.
     * @throws Exception
     */
    suspend fun addItemToWishlistWithId(
        wishlistId: String,
        variantRawId: String,
        product: Storefront.Product,
        wishlistAddType: WishlistAddType,
        collectionRawId: String? = null,
        collectionTitle: String? = null,
        wishlistUpdateSource: WishlistUpdateSource,
        wishlistUpdateSourceId: String,
    ): Wishlist

    /**
     * Can only be called if user is logged in. Calling while user not logged in will result in exception.
     * @throws Exception
     */
    @Throws(WishlistException.RemoveFromWishlistException::class)
    suspend fun removeVariantFromWishlist(
        wishlistId: String,
        variantIdToRemove: String,
        product: Storefront.Product,
        rawIdHelper: RawIdHelperInterface = RawIdHelper,
        wishlistUpdateSource: WishlistUpdateSource,
        wishlistUpdateSourceId: String,
    ): Wishlist

    /**
     * Can only be called if user is logged in. Calling while user not logged in will result in exception.
     * @throws Exception
     */
    @Throws(WishlistException.UpdateWishlistItemException::class)
    suspend fun updateWishItemInWishlist(
        wishlistId: String,
        product: Storefront.Product,
        newVariantId: String,
        oldVariantId: String,
        rawIdHelper: RawIdHelperInterface = RawIdHelper
    ): Wishlist

    /**
     * Returns a distinct set of product ids and variant ids that exist in user's wishlist cache.
     * If particular wishlist does not exist in cache, an empty list is returned.
     * To initialize wishlist cache, call getWishlistCache()
     */
    fun getAllFavoriteVariantIds(): List<String>

    /**
     * Checks if a product, or variant, is in any wishlist in memory
     */
    fun isProductInAnyList(productId: String? = null, variantId: String? = null): Boolean

    /**
     * Retrieves the remote wishlist with the associated wishlistId param
     */
    @Throws(WishlistException.FetchWishlistException::class)
    suspend fun getWishlistByWishlistId(wishlistId: String): Wishlist

    /**
     * Returns data source list of variant content for a particular wishlist and given page in paginated data set
     * Product data is loaded from Shopify with multiple items in a GraphQl query.
     * To determine if there are more pages left in the data set, use the value received in the returned pair.
     * @param wishlistId VarargId of the relevant wishlist to retrieve data for. If value is null, retrieves data for selected wishlist.
     */
    suspend fun getSelectedWishlistItemsForPage(
        page: Int,
        wishlistId: String? = null,
        rawIdHelper: RawIdHelperInterface = RawIdHelper
    ): Pair<List<ProductWithVariantId>, Boolean>

    /**
     * Creates a wishlist in memory
     * ONLY CALL FOR LOGGED IN CUSTOMER
     * @param wishlistName The name of the wishlist, has validation requirements
     * @throws Exception if attempt to create wishlist fails
     */
    @Throws(WishlistException.CreateWishlistException::class)
    suspend fun createNewWishlist(wishlistName: String): Wishlist

    /**
     * Updates the API with a new wislhist name
     * ONLY CALL FOR LOGGED IN CUSTOMER
     * @param newName The name of the wishlist, has validation requirements
     * @param wishlist the wishlist to update the name for
     * @throws Exception if attempt to update wishlist name fails
     */
    @Throws(WishlistException.UpdateWishlistNameException::class)
    suspend fun updateWishlistName(
        newName: String,
        wishlist: Wishlist,
        wishlistUpdateSource: WishlistUpdateSource
    ): Wishlist

    /**
     * Returns the first image in the product that is used to represent a wishlist.
     *
     * @return The first image in the product.
     * @throws IllegalArgumentException if the wishlistId does not exist.
     * @throws IllegalArgumentException if the wishlist does not contain an image.
     */
    suspend fun getWishlistImageUrl(wishlistId: String): String?

    /**
     * Removes product from wishlist in memory
     * @param wishlistId The id of the wishlist to remove item from
     * ONLY CALL FOR LOGGED IN CUSTOMER
     * @throws Exception if attempt to remove product from wishlist fails
     */
    @Throws(WishlistException.RemoveFromWishlistException::class)
    suspend fun removeProductFromWishList(
        wishlistId: String,
        product: Storefront.Product,
        rawIdHelper: RawIdHelperInterface = RawIdHelper,
        wishlistUpdateSource: WishlistUpdateSource,
        wishlistUpdateSourceId: String
    )

    /**
     * Deletes a wishlist and then removes it from the in memory wishlist cache
     * @param wishlistId The id of the wishlist to delete
     * ONLY CALL FOR LOGGED IN CUSTOMER
     * @throws Exception if attempt to delete wishlist fails
     */
    suspend fun deleteWishlist(
        wishlistId: String,
        resourceRepository: ResourceRepositoryInterface = ResourceRepository,
        wishlistUpdateSource: WishlistUpdateSource,
    ): Wishlist

    /**
     * When false, getSelectedWishlist treats the user as having one list, and the create, rename
     * and delete calls lose their purpose.
     */
    val supportsMultiWishlist: Boolean

    /**
     * Compares and returns true if the cached favorites for a wishlist are different that what is contained in the given wishlist
     */
    fun favoritesHaveChanged(wishlist: Wishlist): Boolean

    /**
     * Returns a data source list of wishlist objects that have a product id  and optional variant id with in items.
     */
    fun getWishlistsForProduct(productId: String? = null, variantId: String? = null): List<Wishlist>

    /**
     * Gets name requirements for a wishlist alias
     */
    val minimumTitleLength: Int

    /**
     * Call before the synchronous lookups (getAllFavoriteVariantIds, isProductInAnyList,
     * getWishlistsForProduct, favoritesHaveChanged); until then they see an empty cache.
     */
    suspend fun initializeWishlistCache()

    /**
     * Keyed by wishlist id. The map is mutable, so changes made by callers affect the repository's
     * view of the cache.
     */
    suspend fun getWishlistCache(): MutableMap<String, Wishlist>

    /**
     * Drops the logged-in user's cached lists so their favorites do not carry over to the next
     * session.
     */
    fun onLogout()
}
