/*
 * Declares the loyalty contract: whether it is enabled, the integration, and the customer's
 * rewards, points and redemption state. These are exposed as flows. refresh, claimReward and
 * applyReward are suspend calls. The discount codes in use are read synchronously.
 */
package co.belvirex.app.utils.repositories.loyalty

import co.belvirex.app.models.loyalty.CustomerRewards
import co.belvirex.app.models.loyalty.Reward
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface LoyaltyRepositoryInterface {
    /**
     * True when the app settings hold an enabled loyalty integration that the app can reach.
     */
    val isEnabled: Boolean

    val loyaltyIntegration: BaseLoyaltyIntegration?

    /**
     * The customer's standing; null while unknown or logged out.
     */
    val customerRewards: StateFlow<CustomerRewards?>

    /**
     * The customer's points, as a stream.
     */
    val pointsBalance: Flow<Int>

    /**
     * True while the customer holds a reward that is not applied to the cart.
     */
    val hasRewardToApply: Flow<Boolean>

    /**
     * Null until known.
     */
    val canRedeemRewards: Flow<Boolean?>

    /**
     * Reloads the customer's loyalty state.
     */
    suspend fun refresh()

    suspend fun claimReward(reward: Reward)

    suspend fun applyReward(reward: Reward)

    /**
     * Returns at once, unlike the suspending calls.
     */
    fun appliedDiscountCodes(): List<String>
}
