package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.models.subscriptions.SubscriptionProduct

/**
 * The subscription a cart line is bought on.
 */
interface SubscriptionProductsRepositoryInterface {
    /**
     * The Shopify subscription on the selling plan with raw id [sellingPlanId], with the plan's
     * discount as the store gives it for the variant with id [variantId].
     */
    suspend fun getShopifySubscriptionProduct(sellingPlanId: String, variantId: String): SubscriptionProduct
}
