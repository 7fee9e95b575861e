/*
 * Describes which checkout route to take; every variant exposes its payment type, and the web
 * variant also holds a URL and a header map.
 */
package co.belvirex.app.utils.sealeds

import co.belvirex.commonui.enums.PaymentType

sealed class CheckoutNavigation(open val paymentType: PaymentType) {
    data class WebCheckout(val url: String, val headers: HashMap<String, String>, override val paymentType: PaymentType): CheckoutNavigation(paymentType)
    data class NativeCheckout(override val paymentType: PaymentType): CheckoutNavigation(paymentType)
}
