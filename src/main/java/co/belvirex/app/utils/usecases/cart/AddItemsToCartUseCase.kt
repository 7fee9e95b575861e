/*
 * Adds cart lines that are already built through the cart repository, then logs one cart-update
 * event per line, tagged with the current checkout's cart id. The repository call comes first, so
 * a refused add throws before anything is logged.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import javax.inject.Inject

/**
 * Adds whole cart lines to the cart and logs each as a cart update. The store's refusal comes
 * through as the cart's UserException.
 */
class AddItemsToCartUseCase @Inject constructor(
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
) {
    suspend operator fun invoke(items: List<CartItem>, cartAnalyticsParams: CartAnalyticsParams) {
        cartRepository.addItems(items)
        // The checkout is read after the add, so the token is the cart's id as it stands then;
        // with no checkout the token is null.
        val params = cartAnalyticsParams.copy(cartToken = checkoutRepository.checkout?.cartRawId)
        // Each line is logged with its own count: two lines of 3 and 1 give two events, one with 3
        // and one with 1.
        items.forEach { analyticsHelper.logCartUpdated(it, it.count, params) }
    }
}
