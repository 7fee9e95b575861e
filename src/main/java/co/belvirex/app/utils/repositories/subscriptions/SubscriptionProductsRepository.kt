package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.enums.PurchaseType

object SubscriptionProductsRepository : SubscriptionProductsRepositoryInterface {
    override fun getShopifySubscriptionProduct(sellingPlanId: String): SubscriptionProduct =
        ShopifySubscriptionProduct(
            selectedPurchaseType = PurchaseType.SUBSCRIPTION,
            selectedSellingPlanId = sellingPlanId,
        )
}
