/*
 * Tracks checkout loading as in progress, failed, or complete with a checkout that may be null.
 */
package co.belvirex.app.utils.sealeds

import co.belvirex.app.models.checkout.Checkout

sealed class CheckoutLoadingState {
    object Loading : CheckoutLoadingState()
    data class Complete(val checkout: Checkout?) : CheckoutLoadingState()
    object Failed : CheckoutLoadingState()
}
