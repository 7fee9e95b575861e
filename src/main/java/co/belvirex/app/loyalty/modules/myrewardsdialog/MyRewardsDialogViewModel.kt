/*
 * Maps the customer's standing to dialog rows and carries out the selection. Each new standing is
 * rebuilt through toItems, which reads the checkout's applied discount codes at that moment. A
 * selection either applies a held reward's code or claims a purchasable one, with loading and
 * error states around the repository call.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import co.belvirex.app.R
import co.belvirex.app.loyalty.modules.LoyaltyCoroutineScope
import co.belvirex.app.models.loyalty.BaseSelectableRewardItem
import co.belvirex.app.models.loyalty.CustomerRewards
import co.belvirex.app.models.loyalty.PurchasableRewardItem
import co.belvirex.app.models.loyalty.UnclaimedRewardItem
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The choose-reward dialog: rewards the customer holds come first, then those they can buy. A held
 * reward whose code is on the checkout shows selected; a reward costing more than the balance is
 * locked. A chosen reward is claimed and applied in the loyalty graph's scope, so the work ends
 * however soon the dialog closes.
 */
class MyRewardsDialogViewModel @Inject constructor(
    private val loyaltyRepository: LoyaltyRepositoryInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    private val loyaltyCoroutineScope: LoyaltyCoroutineScope,
) : BaseViewModel() {

    /**
     * A null standing, such as before the first load or after logout, gives an empty list.
     */
    val rewardItemsLiveData: LiveData<List<BaseSelectableRewardItem>> =
        loyaltyRepository.customerRewards.map { it?.let(::toItems).orEmpty() }.asLiveData()

    fun toItems(customerRewards: CustomerRewards): List<BaseSelectableRewardItem> {
        // The applied codes are read when the list is built. A later change to them shows only
        // when the standing emits again.
        val appliedCodes = loyaltyRepository.appliedDiscountCodes()
        // A reward with no code is never marked selected, and its label receives an empty code.
        val unclaimed = customerRewards.claimedRewards.map { reward ->
            UnclaimedRewardItem(
                reward,
                if (reward.discountCode in appliedCodes) RewardSelectionStateType.SELECTED else RewardSelectionStateType.SELECTABLE,
                resourceRepository.getString(R.string.loyalty_claimed_reward, reward.discountCode.orEmpty())
            )
        }
        val purchasable = customerRewards.purchasableRewards.map { reward ->
            val isAffordable = reward.pointsCost <= customerRewards.pointsBalance
            PurchasableRewardItem(
                reward,
                if (isAffordable) RewardSelectionStateType.SELECTABLE else RewardSelectionStateType.NOT_SELECTABLE,
                resourceRepository.getString(R.string.loyalty_points_cost, reward.pointsCost),
                showLockIcon = !isAffordable
            )
        }
        return unclaimed + purchasable
    }

    fun onRewardSelected(item: BaseSelectableRewardItem) {
        // Items that are not clickable are ignored here as well as in the adapter.
        if (!item.isViewClickable()) return
        loyaltyCoroutineScope.launch {
            showLoading()
            try {
                // Any item other than an UnclaimedRewardItem is claimed, which spends points.
                when (item) {
                    is UnclaimedRewardItem -> loyaltyRepository.applyReward(item.reward)
                    else -> loyaltyRepository.claimReward(item.reward)
                }
            } catch (exception: Exception) {
                // The error is shown and execution continues, so hideLoading runs after a failure
                // too.
                showGenericError()
            }
            hideLoading()
        }
    }
}
