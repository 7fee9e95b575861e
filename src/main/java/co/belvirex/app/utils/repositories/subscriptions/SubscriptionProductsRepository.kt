package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.datamodel.helpers.RawIdHelper

object SubscriptionProductsRepository : SubscriptionProductsRepositoryInterface {
    override fun getShopifySubscriptionProduct(sellingPlanId: String): SubscriptionProduct =
        ShopifySubscriptionProduct(
            selectedPurchaseType = PurchaseType.SUBSCRIPTION,
            selectedSellingPlanId = RawIdHelper.toSellingPlanId(sellingPlanId),
        )
}
