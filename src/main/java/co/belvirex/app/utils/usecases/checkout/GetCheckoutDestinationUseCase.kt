/*
 * Chooses where checkout goes for a payment type: the native card flow, or the checkout's web URL.
 * On the web path it may first set the cart's buyer identity from the user's token.
 */
package co.belvirex.app.utils.usecases.checkout

import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commonui.enums.PaymentType

/**
 * The native card checkout stays in the app; every other payment type opens the checkout's web
 * page, which is the signed-in customer's once their access token is the cart's buyer identity.
 */
class GetCheckoutDestinationUseCase(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val userRepository: UserRepositoryInterface = UserRepository
) {
    suspend operator fun invoke(paymentType: PaymentType): CheckoutNavigation =
        if (paymentType == PaymentType.NATIVE_CREDIT_CARD) {
            CheckoutNavigation.NativeCheckout(paymentType)
        } else {
            // The update needs both a logged-in user and the feature flag; a logged-in user with
            // no token also skips it.
            if (userRepository.isUserLoggedIn && FeatureFlagRepository.shouldUpdateLegacyCartBuyerIdentityWithAccessToken()) {
                // The update is awaited before the URL is read, so the web checkout opens for a
                // cart that already carries the token.
                userRepository.userToken?.let { checkoutRepository.updateBuyerIdentity(it.token) }
            }
            // With no checkout, orEmpty gives an empty URL rather than null; the map passed along
            // is always new and empty.
            CheckoutNavigation.WebCheckout(checkoutRepository.checkout?.webUrl.orEmpty(), hashMapOf(), paymentType)
        }
}
