/*
 * Holds the state of one wishlist screen. init stores the list id and calls loadWishlist, which
 * fetches the list and its first page. onListBottomReached, triggered by the adapter on its last
 * row, appends later pages. Every full refresh goes through showItems, which keeps the private
 * items list and favoriteItemsLiveData in step, with the header at index 0. Deletes and edits
 * change items in place and send a position event, so the adapter can patch the same row. page,
 * hasMorePages and isLoadingPage are shared by both loaders, and init must run before any other
 * call because wishlistId is lateinit.
 */
package co.belvirex.app.wishlists.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import co.belvirex.app.modules.base.BaseWishlistViewModel
import co.belvirex.app.utils.dataSources.shopify.user.UserDataSource
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.wishlists.favorites.adapters.FavoritesAdapterListener
import co.belvirex.app.wishlists.favorites.adapters.FavoritesScrollListener
import co.belvirex.app.wishlists.favorites.pokos.WishlistItemUpdatedData
import co.belvirex.app.wishlists.favorites.sealeds.FavoriteItem
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.models.wishlist.Wishlist
import com.belvirex.tracker.BelvirexTracker
import com.belvirex.tracker.events.TrackerEvent
import com.belvirex.tracker.events.WishlistUpdateSource
import com.belvirex.tracker.events.WishlistViewSource
import kotlinx.coroutines.launch

/**
 * One wishlist's items, page by page, with the share header on top; deletes and edits rows and the
 * list itself through the wishlist repository.
 */
class FavoritesViewModel(
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    cartRepository: CartRepositoryInterface = CartRepository,
) : BaseWishlistViewModel(), FavoritesAdapterListener, FavoritesScrollListener {

    val favoriteItemsLiveData = MutableLiveData<List<FavoriteItem>?>()
    val showEmptyViewLiveData = MutableLiveData<Boolean?>()
    val progressLiveData = MutableLiveData<Boolean?>()
    /**
     * Holds the item count of the whole wishlist as the repository returns it, not the number of
     * loaded rows.
     */
    val itemsCountLiveData = MutableLiveData<Int?>()
    val selectedWishlistNameLiveData = MutableLiveData<String?>()
    /**
     * map { it } exposes the cart count as a read-only LiveData that only follows the source while
     * it is observed.
     */
    val cartItemsCountLiveData: LiveData<Int?> = cartRepository.itemsCountLiveData.map { it }
    val shareClickSingleEvent = SingleLiveEvent<String>()
    val itemClickSingleEvent = SingleLiveEvent<ProductWithVariantId>()
    val itemDeletedLivedData = SingleLiveEvent<Int>()
    val editItemClickedLiveEvent = SingleLiveEvent<WishlistItemUpdatedData>()
    /**
     * Carries the row position together with its replacement, so the adapter can call replaceItem
     * at that index.
     */
    val itemEditedLiveEvent = SingleLiveEvent<Pair<Int, FavoriteItem.Item>>()
    val confirmDeleteWishlistClickedEvent = SingleLiveEvent<Unit>()
    val favoriteProductErrorLiveEvent = SingleLiveEvent<String>()

    /**
     * Set by init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var wishlistId: String
    /**
     * The last wishlist loaded or returned by a change; refreshUIFromWishlistCache compares it
     * with the repository's cache.
     */
    private var wishlist: Wishlist? = null
    private var items = listOf<FavoriteItem>()
    /**
     * Index of the last page loaded, starting at 0.
     */
    private var page = 0
    private var hasMorePages = false
    /**
     * Stops page requests from overlapping: it is raised before a load starts and cleared when the
     * load ends, on success or failure.
     */
    private var isLoadingPage = false
    /**
     * Row index, header included, chosen by editItem and read back by onItemEdited; it is -1 until
     * an edit starts.
     */
    private var editedPosition = -1

    val supportsMultipleWishlists: Boolean
        get() = wishlistRepository.supportsMultiWishlist

    /** The edit action is offered when some item's product has more than one variant to pick. */
    val shouldShowVariantSelector: Boolean
        get() = items.any { (it as? FavoriteItem.Item)?.productWithVariantId?.product?.variants?.edges.orEmpty().size > 1 }

    fun init(wishlistId: String, wishlistViewSource: WishlistViewSource, wishlistSourceId: String) {
        this.wishlistId = wishlistId
        BelvirexTracker.track(
            TrackerEvent("wishlist_viewed", mapOf("wishlist_id" to wishlistId, "source" to wishlistViewSource, "source_id" to wishlistSourceId))
        )
        loadWishlist()
    }

    fun refreshUIFromWishlistCache() {
        // When nothing has been loaded yet there is no reload; otherwise the repository decides
        // whether the cached list differs from the one shown.
        if (wishlist?.let { wishlistRepository.favoritesHaveChanged(it) } == true) {
            loadWishlist()
        }
    }

    private fun loadWishlist() {
        // The flag is raised before the launch, so a bottom-reached call that arrives during the
        // initial load is ignored.
        progressLiveData.value = true
        isLoadingPage = true
        viewModelScope.launch {
            try {
                val loaded = wishlistRepository.getWishlistByWishlistId(wishlistId)
                wishlist = loaded
                selectedWishlistNameLiveData.value = loaded.name
                // Always page 0, so a full load discards any pages appended earlier.
                val (products, hasMore) = wishlistRepository.getSelectedWishlistItemsForPage(0, wishlistId)
                page = 0
                hasMorePages = hasMore
                showItems(products.map { FavoriteItem.Item(it) })
                // Example: a list with 25 items and 10 on page 0 shows a count of 25, because the
                // count comes from the whole list rather than from products.size.
                itemsCountLiveData.value = loaded.items.size
            } catch (e: Exception) {
                // On failure the empty state is shown instead of stale rows.
                showItems(emptyList())
                favoriteProductErrorLiveEvent.value = getWishlistError(e)
            }
            isLoadingPage = false
            progressLiveData.value = false
        }
    }

    override fun onListBottomReached() {
        // Example: with page 2 loaded and more pages left, this requests page 3 and appends it; a
        // second call made before it returns is dropped.
        if (!hasMorePages || isLoadingPage) return
        isLoadingPage = true
        viewModelScope.launch {
            try {
                val (products, hasMore) = wishlistRepository.getSelectedWishlistItemsForPage(page + 1, wishlistId)
                // page only advances after a successful fetch, so a failed page is requested again
                // on the next bottom reach.
                page++
                hasMorePages = hasMore
                // The header is stripped here and added back by showItems, so it appears exactly
                // once, at index 0.
                showItems(items.filterIsInstance<FavoriteItem.Item>() + products.map { FavoriteItem.Item(it) })
            } catch (e: Exception) {
                favoriteProductErrorLiveEvent.value = getWishlistError(e)
            }
            isLoadingPage = false
        }
    }

    private fun showItems(rows: List<FavoriteItem.Item>) {
        // An empty list gets no header, so the empty view replaces the whole list.
        items = if (rows.isEmpty()) rows else listOf(FavoriteItem.Header) + rows
        favoriteItemsLiveData.value = items
        showEmptyViewLiveData.value = rows.isEmpty()
    }

    override fun onItemClicked(item: ProductWithVariantId) {
        itemClickSingleEvent.value = item
    }

    /** The customer's id goes into the shared link. */
    override fun onShareClicked() {
        // Without a stored user token, a share tap does nothing.
        val token = PreferencesHelper.getInstance().userToken?.token ?: return
        viewModelScope.launch {
            try {
                // A null customer sends no share event.
                UserDataSource.fetchCustomer(token)?.let { shareClickSingleEvent.value = RawIdHelper.rawId(it) }
            } catch (e: Exception) {
                favoriteProductErrorLiveEvent.value = getWishlistError(e)
            }
        }
    }

    fun deleteItem(position: Int) {
        // Taps on the header or on a position that no longer exists return here without making a
        // request.
        val item = items.getOrNull(position) as? FavoriteItem.Item ?: return
        viewModelScope.launch {
            try {
                val updated = wishlistRepository.removeVariantFromWishlist(
                    wishlistId = wishlistId,
                    variantIdToRemove = item.productWithVariantId.variantId,
                    product = item.productWithVariantId.product,
                    wishlistUpdateSource = WishlistUpdateSource.wishlist_settings,
                    wishlistUpdateSourceId = wishlistId
                )
                wishlist = updated
                // The row is found again by identity, because items may have been replaced while
                // the request ran and its index may have shifted.
                val currentPosition = items.indexOfFirst { it === item }
                if (currentPosition >= 0) {
                    items = items.filterIndexed { index, _ -> index != currentPosition }
                    itemDeletedLivedData.value = currentPosition
                }
                itemsCountLiveData.value = updated.items.size
                // When the last item row goes, the header is dropped too and the empty view is
                // shown.
                if (items.none { it is FavoriteItem.Item }) showItems(emptyList())
            } catch (e: Exception) {
                favoriteProductErrorLiveEvent.value = getWishlistError(e)
            }
        }
    }

    fun editItem(position: Int) {
        val item = items.getOrNull(position) as? FavoriteItem.Item ?: return
        // Remembered so that onItemEdited replaces this row; starting an edit on another row
        // overwrites it.
        editedPosition = position
        editItemClickedLiveEvent.value = WishlistItemUpdatedData(item.productWithVariantId, wishlistId)
    }

    /** The edit dialog changed the variant of the row being edited. */
    fun onItemEdited(productWithVariantId: ProductWithVariantId) {
        val edited = FavoriteItem.Item(productWithVariantId)
        // Only the row at editedPosition is swapped; all other rows keep their identity.
        items = items.mapIndexed { index, item -> if (index == editedPosition) edited else item }
        itemEditedLiveEvent.value = editedPosition to edited
        viewModelScope.launch {
            // The cached copy becomes the reference for refreshUIFromWishlistCache; if the key is
            // missing this sets null, and then that refresh never reloads.
            wishlist = wishlistRepository.getWishlistCache()[wishlistId]
        }
    }

    fun deleteListAction() {
        viewModelScope.launch {
            try {
                // The confirm event is sent only after the repository call returns without
                // throwing.
                wishlistRepository.deleteWishlist(wishlistId = wishlistId, wishlistUpdateSource = WishlistUpdateSource.wishlist_settings)
                confirmDeleteWishlistClickedEvent.value = Unit
            } catch (e: Exception) {
                favoriteProductErrorLiveEvent.value = getWishlistError(e)
            }
        }
    }
}
