/*
 * Unclaimed reward row that reuses the purchasable reward layout and binding. It gives its root,
 * name and description views to BaseSelectableRewardViewHolder and mirrors each assigned item into
 * baseSelectableReward, but never touches the lock icon.
 */
package co.belvirex.app.loyalty.utils.viewholders.selectablereward

import android.view.View
import android.view.ViewGroup
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.databinding.ItemPurchasableRewardBinding
import co.belvirex.app.loyalty.utils.listeners.UnclaimedRewardClickListener
import co.belvirex.app.models.loyalty.UnclaimedRewardItem

class UnclaimedRewardViewHolder(
    parent: ViewGroup,
    private val clickListener: UnclaimedRewardClickListener
) :
    BaseSelectableRewardViewHolder(parent, R.layout.item_purchasable_reward) {

    var unclaimedReward: UnclaimedRewardItem? = null
        set(value) {
            field = value
            baseSelectableReward = value
        }

    private val binding = ItemPurchasableRewardBinding.bind(itemView)

    override val rootLayoutView: View = binding.rootLayout
    override val rewardNameTextView = binding.rewardNameTextView
    override val descriptionTextView = binding.descriptionTextView

    init {
        itemView.setOnClickListener {
            // Sends adapterPosition, which is NO_POSITION (-1) when the holder has no current
            // adapter position.
            clickListener.onUnclaimedRewardClicked(adapterPosition)
        }
    }
}
