/*
 * Converts a custom block's items into cart lines with CustomBlockCartItemsHelper and adds them
 * through AddItemsToCartUseCase. The analytics are tagged with the given add and update sources
 * and a product-added update type.
 */
package co.belvirex.app.utils.usecases.customblock

import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import javax.inject.Inject

/**
 * Adds the cart lines a custom block names; AddItemsToCartUseCase logs them with the cart's token.
 */
class AddToCartFromCustomBlockUseCase @Inject constructor(
    private val addItemsToCartUseCase: AddItemsToCartUseCase,
    private val customBlockCartItemsHelper: CustomBlockCartItemsHelper,
) : AddToCartFromCustomBlockUseCaseInterface {

    override suspend fun invoke(items: List<CustomBlockCartItem>, source: CartAddSource, updateSource: CartUpdateSource) {
        // The lines are converted before the add runs, so a failure in the helper leaves the cart
        // untouched. cartToken stays at its default here, because AddItemsToCartUseCase overwrites
        // it after the add.
        addItemsToCartUseCase(
            customBlockCartItemsHelper.toCartItems(items),
            CartAnalyticsParams(
                cartAddSource = source,
                cartUpdateSource = updateSource,
                cartUpdateType = CartUpdateType.product_added,
            ),
        )
    }
}
