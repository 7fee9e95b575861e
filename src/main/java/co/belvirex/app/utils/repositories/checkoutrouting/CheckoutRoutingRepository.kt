/*
 * Picks the checkout's route from the app settings' payment methods. It maps each method to a
 * payment type and falls back to the web checkout when none maps. It also tells whether a
 * signed-out customer must sign in first. Every value is a getter, so it reflects the current
 * settings and sign-in state.
 */
package co.belvirex.app.utils.repositories.checkoutrouting

import co.belvirex.app.models.CheckoutOption
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commonui.enums.PaymentType

/**
 * Where a checkout goes: the payment options the app settings list (the web checkout when they
 * list none), and whether a signed-out customer signs in first because one of them requires it.
 */
object CheckoutRoutingRepository {

    /**
     * Empty when settings are not loaded yet, which leaves only the web checkout.
     */
    private val paymentMethods
        get() = BelvirexConfiguration.settings?.paymentMethods.orEmpty()

    /**
     * Methods whose name maps to no PaymentType are dropped; if all are dropped, the web checkout
     * is the only option.
     */
    val checkoutOptions: List<CheckoutOption>
        get() = paymentMethods.mapNotNull { PaymentType.fromPaymentMethod(it.name) }.map(::CheckoutOption)
            .ifEmpty { listOf(CheckoutOption(PaymentType.WEB_CHECKOUT)) }

    val paymentOptions: List<PaymentType>
        get() = checkoutOptions.map { it.paymentType }

    /**
     * Checks every method, even ones dropped from checkoutOptions; a null requiresLogin counts as
     * false.
     */
    val shouldSignIn: Boolean
        get() = !UserRepository.isUserLoggedIn && paymentMethods.any { it.requiresLogin == true }
}
