/*
 * Shows the list given to bind. UnclaimedRewardItem rows get an UnclaimedRewardViewHolder and all
 * other rows get a PurchasableRewardViewHolder. Holders report clicks by adapter position. The
 * adapter turns that position back into an item, checks that the item is clickable and passes it
 * to the listener.
 */
package co.belvirex.app.loyalty.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.loyalty.utils.viewholders.selectablereward.BaseSelectableRewardViewHolder
import co.belvirex.app.loyalty.utils.viewholders.selectablereward.PurchasableRewardViewHolder
import co.belvirex.app.loyalty.utils.viewholders.selectablereward.UnclaimedRewardViewHolder
import co.belvirex.app.models.loyalty.BaseSelectableRewardItem
import co.belvirex.app.models.loyalty.PurchasableRewardItem
import co.belvirex.app.models.loyalty.UnclaimedRewardItem

/**
 * Rewards the customer holds and rewards they can buy, each in its own view holder.
 */
class SelectableRewardsAdapter(
    private val itemClickListener: (BaseSelectableRewardItem) -> Unit
) : RecyclerView.Adapter<BaseSelectableRewardViewHolder>() {

    private var items: List<BaseSelectableRewardItem> = emptyList()

    fun bind(items: List<BaseSelectableRewardItem>) {
        this.items = items
        // The whole list is replaced and redrawn, with no per-item diff.
        notifyDataSetChanged()
    }

    /**
     * Any type other than UnclaimedRewardItem maps to PURCHASABLE. onBindViewHolder then casts
     * such rows to PurchasableRewardItem, which throws for any other subclass.
     */
    override fun getItemViewType(position: Int) = if (items[position] is UnclaimedRewardItem) UNCLAIMED else PURCHASABLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSelectableRewardViewHolder =
        if (viewType == UNCLAIMED) {
            UnclaimedRewardViewHolder(parent) { position -> onClicked(position) }
        } else {
            PurchasableRewardViewHolder(parent) { position -> onClicked(position) }
        }

    override fun onBindViewHolder(holder: BaseSelectableRewardViewHolder, position: Int) {
        when (holder) {
            is UnclaimedRewardViewHolder -> holder.unclaimedReward = items[position] as UnclaimedRewardItem
            is PurchasableRewardViewHolder -> holder.purchasableReward = items[position] as PurchasableRewardItem
        }
    }

    override fun getItemCount() = items.size

    private fun onClicked(position: Int) {
        // getOrNull ignores stale or out-of-range positions, such as a click that arrives after
        // bind has shortened the list.
        items.getOrNull(position)?.takeIf { it.isViewClickable() }?.let(itemClickListener)
    }

    private companion object {
        const val UNCLAIMED = 0
        const val PURCHASABLE = 1
    }
}
