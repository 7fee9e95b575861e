/*
 * Contract between the loyalty repository and a loyalty provider. LoyaltyLionDataSource implements
 * it, and both calls suspend and are keyed by the customer's email.
 */
package co.belvirex.app.loyalty.utils.datasources

import co.belvirex.app.models.loyalty.CustomerRewards
import co.belvirex.app.models.loyalty.Reward

/**
 * The loyalty provider's side of the program, for the customer known by their email.
 */
interface LoyaltyDataSourceInterface {
    suspend fun getCustomerRewards(email: String): CustomerRewards

    /**
     * Spends the customer's points on [reward]; answers the discount code it gives.
     */
    suspend fun claimReward(email: String, reward: Reward): String
}
