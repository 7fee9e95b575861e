/*
 * Splits the rewards by discount code: a reward with a code is claimed, and one without a code can
 * still be bought with points. Both lists are filtered again on each read.
 */
package co.belvirex.app.models.loyalty

import co.belvirex.commondomain.models.Loyalty

/**
 * A customer's standing in the loyalty program: points, tier, and the rewards on offer and held.
 */
data class CustomerRewards(
    val loyalty: Loyalty,
    val pointsBalance: Int,
    val rewards: List<Reward>,
) {
    val claimedRewards: List<Reward>
        get() = rewards.filter { it.discountCode != null }

    val purchasableRewards: List<Reward>
        get() = rewards.filter { it.discountCode == null }
}
