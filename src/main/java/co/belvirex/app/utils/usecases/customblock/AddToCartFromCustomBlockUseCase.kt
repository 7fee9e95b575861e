package co.belvirex.app.utils.usecases.customblock

import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import javax.inject.Inject

class AddToCartFromCustomBlockUseCase @Inject constructor(
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val addItemsToCartUseCase: AddItemsToCartUseCase,
    private val customBlockCartItemsHelper: CustomBlockCartItemsHelper,
) : AddToCartFromCustomBlockUseCaseInterface {

    override suspend fun invoke(items: List<CustomBlockCartItem>, source: CartAddSource, updateSource: CartUpdateSource) {
        addItemsToCartUseCase(
            customBlockCartItemsHelper.toCartItems(items),
            CartAnalyticsParams(
                cartAddSource = source,
                cartUpdateSource = updateSource,
                cartUpdateType = CartUpdateType.product_added,
                cartToken = checkoutRepository.checkout?.cartRawId,
            ),
        )
    }
}
