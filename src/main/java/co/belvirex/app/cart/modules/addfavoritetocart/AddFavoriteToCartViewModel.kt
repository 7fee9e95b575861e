/*
 * Gathers the favourites of every cached wishlist, page by page, into one list for the screen, and
 * adds a tapped favourite to the cart. loadFavorites and addToCart both run in viewModelScope and
 * publish through itemsLiveData. Errors go to the inherited error event or the generic error.
 */
package co.belvirex.app.cart.modules.addfavoritetocart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.cart.utils.pokos.AddFavoriteToCartViewItem
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.extensions.shopify.getVariantByRawId
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import com.belvirex.tracker.events.CartAddType
import kotlinx.coroutines.launch

/**
 * The favourited variants of every wishlist, as the cart counts them (getAllFavoriteVariantIds);
 * a tapped one goes into the cart and is checked.
 */
class AddFavoriteToCartViewModel(
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val addItemsToCartUseCase: AddItemsToCartUseCase = AddItemsToCartUseCase(),
) : BaseViewModel() {

    val itemsLiveData = MutableLiveData<List<AddFavoriteToCartViewItem>>()

    fun loadFavorites() {
        viewModelScope.launch {
            try {
                // Favourites without a variant id are dropped. A variant found in several
                // wishlists appears once, as its first occurrence in wishlist order. Any failure
                // shows the generic error and leaves the list as it was.
                itemsLiveData.value = wishlistRepository.getWishlistCache().keys.toList()
                    .flatMap { favoritesOf(it) }
                    .filter { it.variantId.isNotEmpty() }
                    .distinctBy { it.variantId }
                    .map { AddFavoriteToCartViewItem(it) }
            } catch (e: Exception) {
                showGenericError()
            }
        }
    }

    private suspend fun favoritesOf(wishlistId: String): List<ProductWithVariantId> {
        val favorites = mutableListOf<ProductWithVariantId>()
        var page = 0
        // The do-while always asks for page 0 and continues while the last page reported more. So
        // pages 0, 1 and 2 answering true, true and false make three requests.
        do {
            val (items, hasMorePages) = wishlistRepository.getSelectedWishlistItemsForPage(page++, wishlistId)
            favorites += items
        } while (hasMorePages)
        return favorites
    }

    fun addToCart(item: AddFavoriteToCartViewItem) {
        val product = item.productWithVariantId.product
        // If the favourite's variant is no longer on the product, the tap does nothing and no
        // error is shown.
        val variant = product.getVariantByRawId(item.productWithVariantId.variantId) ?: return
        viewModelScope.launch {
            try {
                addItemsToCartUseCase(listOf(CartItem(product, variant, 1)), CartAnalyticsParams(cartAddType = CartAddType.cart_add))
                // The tapped row is replaced by a checked copy only after the add succeeds; the
                // row is matched by data class equality.
                itemsLiveData.value = itemsLiveData.value?.map { if (it == item) it.copy(isChecked = true) else it }
            } catch (e: UserException) {
                // UserException is caught before Exception, so its own message is shown instead of
                // the generic one.
                showErrorLiveEvent.value = e.errorMessage(ResourceRepository)
            } catch (e: Exception) {
                showGenericError()
            }
        }
    }
}
