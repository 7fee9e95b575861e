/*
 * Fills in a cart line's subscription product and logs the choice. The product comes from the
 * subscription products repository, found by the selling plan raw id and the variant's id as a
 * string.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import javax.inject.Inject

/**
 * Puts a cart line on the selling plan with the given raw id; an empty id leaves it a one-time
 * purchase.
 */
class SetSellingPlanOnCartItemUseCase @Inject constructor(
    private val subscriptionProductsRepository: SubscriptionProductsRepositoryInterface,
    private val logger: LogHelperInterface,
) {
    suspend operator fun invoke(cartItem: CartItem, sellingPlanRawId: String?) {
        // Null and empty both mean no plan, so the line's subscriptionProduct is left as it was
        // rather than cleared.
        if (sellingPlanRawId.isNullOrEmpty()) return
        // The line is changed in place, so callers see the result on the same object they passed
        // in.
        cartItem.subscriptionProduct = subscriptionProductsRepository.getShopifySubscriptionProduct(sellingPlanRawId, cartItem.variant.id.toString())
        logger.logDebug(LogHelper.getTAG(this), "selling plan $sellingPlanRawId on ${cartItem.variant.id}")
    }
}
