/*
 * Builds a subscription purchase for a cart line from the store's selling plan data. The raw plan
 * id is converted to a selling plan id and the variant's allocations are fetched. The plan whose
 * id string matches is picked, and its first price adjustment sets the discount type and amount.
 */
package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.SubscriptionDiscountType
import co.belvirex.app.utils.repositories.sellingplan.SellingPlanRepository
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront

object SubscriptionProductsRepository : SubscriptionProductsRepositoryInterface {
    override suspend fun getShopifySubscriptionProduct(sellingPlanId: String, variantId: String): SubscriptionProduct {
        val planId = RawIdHelper.toSellingPlanId(sellingPlanId)
        // The fetched map is keyed by each variant's id string, so variantId must be in that same
        // form or no plan is found.
        val plan = SellingPlanRepository().fetch(listOf(variantId))[variantId].orEmpty()
            .map { it.sellingPlan }.find { it.id.toString() == planId }
        // The plan's first price adjustment is the one the subscription's price shows.
        val (discountType, discountAmount) = when (val value = plan?.priceAdjustments?.firstOrNull()?.adjustmentValue) {
            is Storefront.SellingPlanPercentagePriceAdjustment -> SubscriptionDiscountType.PERCENTAGE to value.adjustmentPercentage.toDouble()
            is Storefront.SellingPlanFixedAmountPriceAdjustment -> SubscriptionDiscountType.FIXED_AMOUNT_OFF to value.adjustmentAmount.amount.toDouble()
            is Storefront.SellingPlanFixedPriceAdjustment -> SubscriptionDiscountType.FIXED_PRICE to value.price.amount.toDouble()
            else -> null to null
        }
        // Example: a 15 percent adjustment gives PERCENTAGE and 15.0. With no matching plan or an
        // unknown adjustment both are null, yet the plan id and the subscription purchase type are
        // still set.
        return ShopifySubscriptionProduct(
            discountAmount = discountAmount,
            selectedPurchaseType = PurchaseType.SUBSCRIPTION,
            selectedSellingPlanId = planId,
            selectedDiscountType = discountType,
        )
    }
}
