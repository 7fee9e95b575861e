package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.models.subscriptions.SubscriptionProduct

/**
 * The subscription a cart line is bought on.
 */
interface SubscriptionProductsRepositoryInterface {
    /** The Shopify subscription on the selling plan with raw id [sellingPlanId]. */
    fun getShopifySubscriptionProduct(sellingPlanId: String): SubscriptionProduct
}
