/*
 * Derives the subscription settings from the Recharge integration, which is read afresh on every
 * access. An integration of any other type counts as absent, so isEnabled is false, and
 * showSubscriptionsOnWeb is false with no integration at all.
 */
package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.models.recharge.RechargeIntegration
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.commondomain.integrations.IntegrationValues

object SubscriptionsRepository : SubscriptionsRepositoryInterface {

    private val rechargeIntegration: RechargeIntegration?
        get() = IntegrationHelper.getIntegration(IntegrationValues.RECHARGE) as? RechargeIntegration

    override val isEnabled: Boolean
        get() = rechargeIntegration != null

    // Subscriptions sold through Shopify's own checkout are managed in the store's customer account.
    override val showSubscriptionsOnWeb: Boolean
        get() = rechargeIntegration?.rechargePlatform == RechargeIntegration.CheckoutPlatform.SHOPIFY
}
