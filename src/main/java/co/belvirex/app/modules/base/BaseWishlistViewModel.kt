/*
 * Adds wishlist error handling on top of BaseViewModel. Failures become a single user-facing
 * string posted on updateWishlistErrorLiveEvent. getWishlistError prefers a UserException's string
 * resource, then its message, and falls back to a generic wishlist message for any other
 * throwable. addProductToSingleWishlistSuspend adds a product's first variant to the selected
 * wishlist and reports any exception through the same event instead of throwing. The resource
 * repository is a constructor parameter with a default.
 */
package co.belvirex.app.modules.base

import co.belvirex.app.R
import co.belvirex.app.utils.extensions.shopify.variantsRawIds
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.datamodel.helpers.RawIdHelper
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront
import kotlinx.coroutines.CoroutineScope

open class BaseWishlistViewModel(private val resourceRepository: ResourceRepositoryInterface = ResourceRepository) : BaseViewModel() {

    val updateWishlistErrorLiveEvent = SingleLiveEvent<String>()

    fun sendUpdateWishlistErrorEvent(throwable: Throwable) {
        updateWishlistErrorLiveEvent.postValue(getWishlistError(throwable))
    }

    protected fun getWishlistError(throwable: Throwable): String {
        // If the UserException has neither a resource nor a message, the let yields null and the
        // generic text after ?: is used as well.
        return (throwable as? UserException)?.let { error ->
            val wishlistErrorMessageRes = error.messageRes
            if (wishlistErrorMessageRes != null) {
                resourceRepository.getString(wishlistErrorMessageRes)
            } else {
                error.message
            }
        } ?: resourceRepository.getString(R.string.common_update_wish_list_error_dialog_message)
    }

    /**
     * Adds the product's first variant to the selected wishlist; a failure is sent as the update
     * wishlist error.
     */
    protected suspend fun addProductToSingleWishlistSuspend(
        product: Storefront.Product,
        scope: CoroutineScope,
        wishlistAddType: WishlistAddType,
        wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    ) {
        // A collection add is reported with the collection source; every other add type is
        // reported as search_plp.
        val updateSource = if (wishlistAddType == WishlistAddType.collection) WishlistUpdateSource.collection else WishlistUpdateSource.search_plp
        try {
            // The selected wishlist and the first variant id are looked up inside the try. An
            // empty variant list makes first() throw, and that error is reported like any other.
            wishlistRepository.addItemToWishlistWithId(
                wishlistId = wishlistRepository.getSelectedWishlist().listId,
                variantRawId = product.variantsRawIds(RawIdHelper).first(),
                product = product,
                wishlistAddType = wishlistAddType,
                wishlistUpdateSource = updateSource,
                wishlistUpdateSourceId = ""
            )
        } catch (e: Exception) {
            sendUpdateWishlistErrorEvent(e)
        }
    }

}
