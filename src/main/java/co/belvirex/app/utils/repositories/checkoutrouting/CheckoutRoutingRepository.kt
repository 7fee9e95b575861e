package co.belvirex.app.utils.repositories.checkoutrouting

import co.belvirex.app.models.CheckoutOption
import co.belvirex.commonui.enums.PaymentType

/**
 * Where a checkout goes. The app checks out on the store's web checkout, with no sign-in first.
 */
object CheckoutRoutingRepository {

    val checkoutOptions: List<CheckoutOption> = listOf(CheckoutOption(PaymentType.WEB_CHECKOUT))

    val paymentOptions: List<PaymentType>
        get() = checkoutOptions.map { it.paymentType }

    val shouldSignIn: Boolean = false
}
