package co.belvirex.app.models.loyalty

import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType

/**
 * A reward the customer already holds (it has a discount code) and has not used.
 */
class UnclaimedRewardItem(
    reward: Reward,
    selectionState: RewardSelectionStateType,
    override val description: String,
) : BaseSelectableRewardItem(reward, selectionState)
