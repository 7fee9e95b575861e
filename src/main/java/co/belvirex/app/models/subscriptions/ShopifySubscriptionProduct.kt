/*
 * Models a product sold through Shopify selling plans. It passes the five shared fields to the
 * SubscriptionProduct base and adds the chosen plan, the discount type and the plan list. Its one
 * override turns each selling plan into a SubscriptionOption for a cart item, giving the full and
 * discounted price of each choice.
 */
package co.belvirex.app.models.subscriptions

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.recharge.RechargeImage
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.SubscriptionDiscountType
import co.belvirex.app.utils.enums.recharge.RechargePurchaseOption
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.extensions.shopify.getCurrencyPrice
import co.belvirex.app.utils.pokos.SubscriptionOption

/**
 * The first five properties override the base and are forwarded to it. The last four exist only
 * here, and every property defaults to null.
 */
data class ShopifySubscriptionProduct(
    override val id: String? = null,
    override val purchaseOption: RechargePurchaseOption? = null,
    override val image: RechargeImage? = null,
    override val discountAmount: Double? = null,
    override val selectedPurchaseType: PurchaseType? = null,
    val selectedSellingPlanId: String? = null,
    val selectedDiscountType: SubscriptionDiscountType? = null,
    val selectedShopifySubscription: String? = null,
    val shopifySellingPlans: List<ShopifySellingPlan>? = null
) : SubscriptionProduct(
    id = id,
    purchaseOption = purchaseOption,
    image = image,
    discountAmount = discountAmount,
    selectedPurchaseType = selectedPurchaseType
) {
    /**
     * Builds one option per selling plan, in list order. A null or empty plan list gives an empty
     * list, never null.
     */
    override fun getSubscriptionIntervalsList(item: CartItem): List<SubscriptionOption> {
        // Every option is marked SUBSCRIPTION. Both when expressions have no else branch, so a new
        // ShopifySellingPlan subtype needs a branch in each. The discountPercentage field gets the
        // plan's raw value as a Double, whatever its kind.
        return shopifySellingPlans?.map { sellingPlan ->
            SubscriptionOption(
                id = sellingPlan.sellingPlanId,
                label = sellingPlan.name,
                purchaseType = PurchaseType.SUBSCRIPTION,
                subscriptionDiscountType = sellingPlan.subscriptionDiscountType,
                price = item.price.asCurrency(),
                discountedPrice = when (sellingPlan) {
                    is ShopifySellingPlan.SellingPlanPercentage -> {
                        // A percentage plan converts its percentage to BigDecimal, then hands it
                        // with the variant's currency price to its discount type.
                        sellingPlan.subscriptionDiscountType.getDiscountedPrice(
                            sellingPlan.discountPercentage.toBigDecimal(),
                            item.variant.getCurrencyPrice()
                        ).asCurrency()
                    }
                    is ShopifySellingPlan.SellingPlanFixedAmountOff -> {
                        // An amount-off plan passes its amount as is.
                        sellingPlan.subscriptionDiscountType.getDiscountedPrice(
                            sellingPlan.discountAmountOff,
                            item.variant.getCurrencyPrice()
                        ).asCurrency()
                    }
                    is ShopifySellingPlan.SellingPlanFixedPrice -> {
                        // A fixed-price plan passes its fixed price.
                        sellingPlan.subscriptionDiscountType.getDiscountedPrice(
                            sellingPlan.discountFixedPrice,
                            item.variant.getCurrencyPrice()
                        ).asCurrency()
                    }
                },
                discountPercentage = when (sellingPlan) {
                    is ShopifySellingPlan.SellingPlanPercentage -> sellingPlan.discountPercentage.toDouble()
                    is ShopifySellingPlan.SellingPlanFixedAmountOff -> sellingPlan.discountAmountOff.toDouble()
                    is ShopifySellingPlan.SellingPlanFixedPrice -> sellingPlan.discountFixedPrice.toDouble()
                }
            )
        } ?: listOf()
    }
}
