/*
 * Holds billing-address state on top of the shared address view model. Construction decides
 * checkbox visibility and the email-field check from whether a store is selected, then picks the
 * LiveData the form observes. Saving writes billing to the checkout repository, optionally updates
 * the email with a loading state, and reports the outcome through the base class's success or
 * error callbacks.
 */
package co.belvirex.app.address.modules.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.address.modules.base.BaseAddressViewModel
import co.belvirex.app.models.checkout.CheckoutAddress
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.launch

class BillingAddressViewModel(
        private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
        storeLocatorRepository: StoreLocatorRepositoryInterface = StoreLocatorRepository,
        analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
        logger: LogHelperInterface = LogHelper,
        private val cartRepository: CartRepositoryInterface = CartRepository) : BaseAddressViewModel(

        analyticsHelper = analyticsHelper,
        logger = logger) {

    val shouldShowCheckbox: Boolean

    override val addressLiveData: LiveData<CheckoutAddress>

    init {
        // With a selected store the same-as-shipping checkbox stays hidden, so the activity never
        // offers that shortcut.
        shouldShowCheckbox = !storeLocatorRepository.hasSelectedStore
        setCheckEmailField(storeLocatorRepository.hasSelectedStore)
        checkForAuthenticatedUser()

        // Assigned in init because the property has no initializer.
        addressLiveData = getBillingAddress()
    }

    override fun saveAddress(address: CheckoutAddress) {
        checkoutRepository.updateBillingAddress(address)

        viewModelScope.launch {
            // A null or blank email skips the loading state and the email update and goes straight
            // to success.
            address.email?.takeIf { it.isNotBlank() }?.let { email ->
                showLoading()
                try {
                    checkoutRepository.updateEmail(email)
                } catch (e: Exception) {
                    onError(e)
                    // Returning here keeps a failed email update from also reporting success.
                    return@launch
                }
            }

            onUpdateAddressSuccess()
        }
    }

    fun makeBillingSameAsShipping() {
        // If the shipping address has no value yet, billing is left unchanged, but the checkout is
        // still re-fetched and success still reported.
        checkoutRepository.shippingAddressLiveData.value?.let {
            checkoutRepository.updateBillingAddress(it)
        }

        viewModelScope.launch {
            checkoutRepository.fetchCheckout(cartRepository.getProducts())
            onUpdateAddressSuccess()
        }
    }

    private fun getBillingAddress(): LiveData<CheckoutAddress> {
        // When billing equals shipping, the form starts from an empty LiveData, so it is not
        // prefilled with the shipping copy.
        return if (checkoutRepository.isBillingEqualsShipping()) {
            MutableLiveData()
        } else {
            checkoutRepository.billingAddressLiveData
        }
    }

}
