package co.belvirex.app.modules.base

import co.belvirex.app.R
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface

open class BaseWishlistViewModel(private val resourceRepository: ResourceRepositoryInterface = ResourceRepository) : BaseViewModel() {

    val updateWishlistErrorLiveEvent = SingleLiveEvent<String>()

    fun sendUpdateWishlistErrorEvent(throwable: Throwable) {
        updateWishlistErrorLiveEvent.postValue(getWishlistError(throwable))
    }

    /**
     * Precedence: the UserException string resource first, then its message, then the generic
     * wishlist error for any other throwable.
     */
    protected fun getWishlistError(throwable: Throwable): String {
        return (throwable as? UserException)?.let { error ->
            val wishlistErrorMessageRes = error.messageRes
            if (wishlistErrorMessageRes != null) {
                resourceRepository.getString(wishlistErrorMessageRes)
            } else {
                // This is the exception's own message text, shown as is.
                error.message
            }
        } ?: resourceRepository.getString(R.string.common_update_wish_list_error_dialog_message)
    }

}
