/*
 * Each subclass fixes the discount type to match the figure it holds: a percentage, an amount off,
 * or a fixed price. Because the class is sealed, these three are the only cases, so a when over
 * the type needs no else branch.
 */
package co.belvirex.app.models.subscriptions

import co.belvirex.app.utils.enums.SubscriptionDiscountType
import java.io.Serializable
import java.math.BigDecimal

/**
 * A Shopify selling plan with the price adjustment it makes.
 */
sealed class ShopifySellingPlan(
    val sellingPlanId: String,
    val name: String,
    val subscriptionDiscountType: SubscriptionDiscountType
) : Serializable {
    class SellingPlanPercentage(sellingPlanId: String, name: String, val discountPercentage: Int) :
        ShopifySellingPlan(sellingPlanId, name, SubscriptionDiscountType.PERCENTAGE)

    class SellingPlanFixedAmountOff(sellingPlanId: String, name: String, val discountAmountOff: BigDecimal) :
        ShopifySellingPlan(sellingPlanId, name, SubscriptionDiscountType.FIXED_AMOUNT_OFF)

    class SellingPlanFixedPrice(sellingPlanId: String, name: String, val discountFixedPrice: BigDecimal) :
        ShopifySellingPlan(sellingPlanId, name, SubscriptionDiscountType.FIXED_PRICE)
}
