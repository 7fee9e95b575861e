/*
 * Purchasable reward row on BaseSelectableRewardViewHolder: it supplies its root, name and
 * description views and mirrors each assigned item into baseSelectableReward. setupSelectionState
 * runs the base logic, then sets the lock icon's visibility, and a row tap reports the holder's
 * position to clickListener.
 */
package co.belvirex.app.loyalty.utils.viewholders.selectablereward

import android.view.View
import android.view.ViewGroup
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.databinding.ItemPurchasableRewardBinding
import co.belvirex.app.loyalty.utils.listeners.PurchasableRewardClickListener
import co.belvirex.app.models.loyalty.PurchasableRewardItem
import co.belvirex.commonandroid.extensions.view.setVisible

class PurchasableRewardViewHolder(
    parent: ViewGroup,
    private val clickListener: PurchasableRewardClickListener
) :
    BaseSelectableRewardViewHolder(parent, R.layout.item_purchasable_reward) {

    var purchasableReward: PurchasableRewardItem? = null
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
            // RecyclerView returns NO_POSITION (-1) here when the holder has no current adapter
            // position, and the listener receives that value as is.
            clickListener.onPurchasableRewardClicked(adapterPosition)
        }
    }

    override fun setupSelectionState() {
        super.setupSelectionState()
        purchasableReward?.let {
            // With no item set, the lock icon keeps whatever visibility it had before.
            binding.lockImageView.setVisible(it.showLockIcon)
        }
    }
}
