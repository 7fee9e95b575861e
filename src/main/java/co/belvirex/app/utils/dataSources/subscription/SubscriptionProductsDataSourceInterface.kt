/*
 * Declares a source that reports whether it is enabled and lists subscription products for an
 * application id.
 */
package co.belvirex.app.utils.dataSources.subscription

import co.belvirex.app.models.subscriptions.SubscriptionProduct

interface SubscriptionProductsDataSourceInterface {
    fun isEnabled(): Boolean
    suspend fun fetchSubscriptionProducts(applicationId: String): List<SubscriptionProduct>
}
