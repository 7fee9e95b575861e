package co.belvirex.app.utils.repositories.loyalty

import kotlinx.coroutines.flow.Flow

interface LoyaltyRepositoryInterface {
    /**
     * True when the app settings hold an enabled loyalty integration.
     */
    val isEnabled: Boolean

    val pointsBalance: Flow<Int>

    /**
     * True while the customer holds a reward that is not applied to the cart.
     */
    val hasRewardToApply: Flow<Boolean>

    /**
     * Null until known.
     */
    val canRedeemRewards: Flow<Boolean?>
}
