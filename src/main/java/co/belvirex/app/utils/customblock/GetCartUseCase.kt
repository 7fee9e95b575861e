/*
 * Builds a one-off CustomBlockVariableCart snapshot from the cart's current products, its discount
 * subtotal and its currency, plus the merged discount codes. Each cart item becomes raw product
 * and variant ids, an optional raw selling plan id and combined attributes. Nothing here observes
 * changes, so callers must invoke it again whenever a source changes.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCart
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCartItem
import co.belvirex.datamodel.helpers.RawIdHelper

class GetCartUseCase(
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.getInstance(),
    private val pendingDiscountsRepository: PendingDiscountsRepositoryInterface = belvirexBaseApplication.appComponent.getPendingDiscountsRepository(),
    private val checkoutRepositoryInterface: CheckoutRepositoryInterface = CheckoutRepository,
) {

    suspend operator fun invoke() : CustomBlockVariableCart {
        // This reads the LiveData's current value directly. If nothing has been posted yet, items
        // is null rather than an empty list.
        val cartItems = cartRepository.getProductsLiveData().value
        val subTotal = cartRepository.getDiscountSubtotal()
        // When the cart reports no currency, the currently selected multi-currency value is used
        // instead.
        val currency = cartRepository.currency() ?: MultiCurrencyRepository.getCurrentSelectedCurrency()
        val variableItems = cartItems?.map {
            buildCartItem(it)
        }
        val result = pendingDiscountsRepository.get().toList()
        val activeDiscount = checkoutRepositoryInterface.getAppliedDiscounts().mapNotNull { it.code }
        // Pending codes come first, then applied codes with null codes already dropped, and
        // distinct keeps the first occurrence of each. For example, pending [A, B] and applied [B,
        // C] give [A, B, C].
        val discounts = (result + activeDiscount).distinct()
        return CustomBlockVariableCart(
            subtotal = subTotal,
            currency = currency,
            items = variableItems,
            discounts = discounts,
        )
    }

    private fun buildCartItem(cartItem: CartItem): CustomBlockVariableCartItem {
        return CustomBlockVariableCartItem(
            count = cartItem.count,
            product = RawIdHelper.rawId(cartItem.product),
            variant = RawIdHelper.rawId(cartItem.variant),
            sellingPlan = buildSellingPlanId(cartItem.subscriptionProduct)?.let {
                // The conversion to raw form runs only when a selling plan id exists; otherwise
                // sellingPlan stays null.
                RawIdHelper.toRawSellingPlanId(
                    it
                )
            },
            attributes = (cartItem.attributes + cartItem.mutableAttributes),
        )
    }

    /**
     * Only a ShopifySubscriptionProduct carries a selected selling plan id. A null product or any
     * other subscription type yields null.
     */
    private fun buildSellingPlanId(subscriptionProduct: SubscriptionProduct?): String? {
        return if (subscriptionProduct is ShopifySubscriptionProduct) {
            subscriptionProduct.selectedSellingPlanId
        } else {
            null
        }
    }
}
