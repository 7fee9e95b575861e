package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface

/**
 * Adds items to the cart and logs each as a cart update. The store's refusal comes through as the
 * cart's UserException, and then nothing is logged.
 */
class AddItemsToCartUseCase(
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
) {

    suspend operator fun invoke(items: List<CartItem>, cartAnalyticsParams: CartAnalyticsParams) {
        cartRepository.addItems(items)
        // The first add creates the store's cart, so its token may exist only now.
        val params = cartAnalyticsParams.copy(cartToken = cartAnalyticsParams.cartToken ?: checkoutRepository.checkout?.cartRawId)
        items.forEach { analyticsHelper.logCartUpdated(it, it.count, params) }
    }
}
