package co.belvirex.app.models.loyalty

import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType

/**
 * A reward the customer can buy with points; locked while the balance is short of its cost.
 */
class PurchasableRewardItem(
    reward: Reward,
    selectionState: RewardSelectionStateType,
    override val description: String,
    val showLockIcon: Boolean,
) : BaseSelectableRewardItem(reward, selectionState)
