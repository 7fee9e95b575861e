/*
 * onSaveClicked runs the field checks. It either posts the first failure's string id to
 * errorLiveEvent or hands the address to the subclass's saveAddress. The subclass reports back
 * through onUpdateAddressSuccess or onError, and both hide the loading indicator first. The logger
 * and user repository default to shared singletons, which a caller may replace through the
 * constructor.
 */
package co.belvirex.app.address.modules.base

import android.util.Patterns
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.R
import co.belvirex.app.models.checkout.CheckoutAddress
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface

/**
 * The address form of the checkout: the address it starts from, the checks of its fields before
 * [saveAddress], and the events of the save (an error to show, or saved: the screen closes).
 */
abstract class BaseAddressViewModel(
    protected val analyticsHelper: AnalyticsInterface,
    protected val logger: LogHelperInterface = LogHelper,
    private val userRepository: UserRepositoryInterface = UserRepository,
) : BaseViewModel() {

    /** The address the form shows when it opens. */
    abstract val addressLiveData: LiveData<CheckoutAddress>

    /** The signed-in customer's email, for the form's email field. */
    val userEmailLiveData = MutableLiveData<String>()

    /**
     * Carries the string resource id of the failed check, not message text.
     */
    val errorLiveEvent = SingleLiveEvent<Int>()

    val updateAddressSuccessLiveEvent = SingleLiveEvent<Unit>()

    /**
     * Off until setCheckEmailField turns it on, so the email goes unchecked by default.
     */
    private var checkEmailField = false

    /** Saves an address whose fields passed the checks. */
    abstract fun saveAddress(address: CheckoutAddress)

    /** When on, the email is required and must be an email address. */
    fun setCheckEmailField(checkEmailField: Boolean) {
        this.checkEmailField = checkEmailField
    }

    /**
     * Fills the email only for a logged-in user whose email is non-null; otherwise the live data
     * keeps its value.
     */
    protected fun checkForAuthenticatedUser() {
        if (userRepository.isUserLoggedIn) userRepository.userEmail?.let { userEmailLiveData.value = it }
    }

    fun onSaveClicked(address: CheckoutAddress) {
        validate(address)?.let {
            errorLiveEvent.value = it
            return
        }
        saveAddress(address)
    }

    @StringRes
    private fun validate(address: CheckoutAddress): Int? = when {
        address.street.isBlank() -> R.string.address_empty_street
        address.city.isNullOrBlank() -> R.string.address_empty_city
        address.state.isNullOrBlank() -> R.string.address_empty_province
        address.zipcode.isNullOrBlank() -> R.string.address_empty_zip
        checkEmailField && !Patterns.EMAIL_ADDRESS.matcher(address.email.orEmpty().trim()).matches() -> R.string.account_invalid_email
        else -> null
    }

    protected fun onUpdateAddressSuccess() {
        hideLoading()
        // postValue lets the success be posted from a background thread.
        updateAddressSuccessLiveEvent.postValue(Unit)
    }

    /** A store's refusal shows its message; anything else the generic error. */
    protected fun onError(e: Exception) {
        hideLoading()
        logger.logError(LogHelper.getTAG(this), e.message, e)
        // A UserException with a null message gets the generic error too.
        val message = (e as? UserException)?.message
        if (message != null) showError(message) else showGenericError()
    }
}
