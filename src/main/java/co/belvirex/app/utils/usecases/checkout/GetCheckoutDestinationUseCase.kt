package co.belvirex.app.utils.usecases.checkout

import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commonui.enums.PaymentType

/**
 * The native card checkout stays in the app; every other payment type opens the checkout's web
 * page.
 */
class GetCheckoutDestinationUseCase(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
) {
    suspend operator fun invoke(paymentType: PaymentType): CheckoutNavigation =
        if (paymentType == PaymentType.NATIVE_CREDIT_CARD) {
            CheckoutNavigation.NativeCheckout(paymentType)
        } else {
            CheckoutNavigation.WebCheckout(checkoutRepository.checkout?.webUrl.orEmpty(), hashMapOf(), paymentType)
        }
}
