/*
 * Removes custom block items from the cart one unit at a time. The helper matches the requested
 * items to current cart lines, each with a quantity, and decreaseItemCount is called once per
 * unit. Every call carries analytics params for a quantity-removed update, with the checkout's
 * cart id read once before any removal.
 */
package co.belvirex.app.utils.usecases.customblock

import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Takes the given quantity of each variant out of the cart; a line that runs out is removed.
 */
class RemoveCustomBlockCartItemsUseCase @Inject constructor(
    private val cartRepository: CartRepositoryInterface,
    private val customBlockCartItemsHelper: CustomBlockCartItemsHelper,
    private val analyticsHelper: AnalyticsInterface,
    private val checkoutRepository: CheckoutRepositoryInterface,
) : RemoveCustomBlockCartItemsUseCaseInterface {

    override suspend fun invoke(items: List<CustomBlockCartItem>, source: CartUpdateSource) {
        val params = CartAnalyticsParams(
            cartUpdateSource = source,
            cartUpdateType = CartUpdateType.quantity_removed,
            cartToken = checkoutRepository.checkout?.cartRawId,
        )
        val handler = CoroutineExceptionHandler { _, throwable -> throw throwable }
        // The cart's products are read once, so the counts come from that snapshot rather than
        // from the cart as it shrinks.
        customBlockCartItemsHelper.findCartItems(cartRepository.getProducts(), items).forEach { (cartItem, quantity) ->
            repeat(minOf(quantity, cartItem.count)) {
                cartRepository.decreaseItemCount(cartItem, params, handler)
            }
        }
    }
}
