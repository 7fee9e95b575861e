/*
 * Saves the shipping address during checkout. The country is validated first, and an invalid one
 * posts an error and stops. Otherwise loading is shown, and the billing-equals-shipping flag and
 * the current cart currency are captured. A coroutine then updates shipping, copies the result to
 * billing when the flag was set, updates the email, and posts whether the currency changed.
 * Exceptions from the shipping update or the email step go to onError.
 */
package co.belvirex.app.address.modules.shipping

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.address.modules.base.BaseAddressViewModel
import co.belvirex.app.models.checkout.CheckoutAddress
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import kotlinx.coroutines.launch

/**
 * The repositories and analytics helper default to shared instances and can be replaced through
 * the constructor.
 */
internal class ShippingAddressViewModel(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val cartRepository: CartRepositoryInterface = CartRepository,
    analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
) : BaseAddressViewModel(analyticsHelper = analyticsHelper) {

    //region Properties
    override var addressLiveData: LiveData<CheckoutAddress> = checkoutRepository.shippingAddressLiveData

    /**
     * Carries true when the cart currency after the update differs from the currency before it.
     */
    val shippingAddressUpdateSuccessfulLiveEvent = SingleLiveEvent<Boolean>()
    //endregion

    //region Lifecycle
    init {
        checkForAuthenticatedUser()
    }
    //endregion

    //region Methods
    private fun onShippingAddressUpdated(currencyChanged: Boolean) {
        // Loading is hidden before the event is posted.
        hideLoading()

        // trigger `shipping and billing addresses update successful` live event.
        shippingAddressUpdateSuccessfulLiveEvent.postValue(currencyChanged)
    }
    //endregion

    //region Methods: Overrides
    override fun saveAddress(address: CheckoutAddress) {
        val shippingFieldValidation = checkoutRepository.validateShippingCountry(address.countryCode)
        if (shippingFieldValidation is ShippingFieldValidation.Invalid) {
            // Returns before showLoading, so no hideLoading is needed on this path.
            errorLiveEvent.postValue(shippingFieldValidation.errorMessageRes)
            return
        }

        // Show loading indicator and perform save operation.
        showLoading()

        // Store whether billing should or not be replaced by shipping after update shipping address.
        val isBillingEqualsShipping = checkoutRepository.isBillingEqualsShipping()

        // Store the current currency before updating
        val prevCurrency = cartRepository.currency()

        // Inside a coroutine, update the shipping address.
        viewModelScope.launch {
            // A failed shipping update reports the error and ends the coroutine, so billing and
            // email stay unchanged.
            val updateShippingAddressCheckout = try {
                checkoutRepository.updateShippingAddress(address)
            } catch (e: Exception) {
                onError(e)
                return@launch
            }
            if (isBillingEqualsShipping) {
                // Billing receives the shipping address as returned by the update, not the address
                // that was submitted.
                checkoutRepository.updateBillingAddress(updateShippingAddressCheckout.shippingAddress)
            }
            try {
                // A null email skips the email update.
                address.email?.let { checkoutRepository.updateEmail(it) }
                // For example, if the currency was EUR before and USD after, true is posted.
                onShippingAddressUpdated(cartRepository.currency() != prevCurrency)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }
    //endregion
}
