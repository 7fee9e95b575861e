/*
 * Shows one selectable reward in a list. Assigning a non-null item to baseSelectableReward runs
 * bind, which fills the name and description and then calls setupSelectionState. Assigning null
 * leaves the views showing what they last showed. Subclasses supply the three views, and these
 * must exist before the first assignment, because bind reads them.
 */
package co.belvirex.app.loyalty.utils.viewholders.selectablereward

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.models.loyalty.BaseSelectableRewardItem
import co.belvirex.commonandroid.extensions.view.inflate

/**
 * Binds a selectable reward's name, description and selection state; subclasses supply the views.
 */
abstract class BaseSelectableRewardViewHolder(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    RecyclerView.ViewHolder(parent.inflate(layoutRes)) {

    var baseSelectableReward: BaseSelectableRewardItem? = null
        set(value) {
            field = value
            value?.let { bind(it) }
        }

    abstract val rootLayoutView: View
    abstract val rewardNameTextView: TextView
    abstract val descriptionTextView: TextView

    private fun bind(item: BaseSelectableRewardItem) {
        rewardNameTextView.text = item.reward.title
        descriptionTextView.text = item.description
        setupSelectionState()
    }

    open fun setupSelectionState() {
        val item = baseSelectableReward ?: return
        itemView.isEnabled = item.shouldEnableView
        itemView.isClickable = item.isViewClickable()
        rewardNameTextView.alpha = item.alphaForTextViews
        descriptionTextView.alpha = item.alphaForTextViews
        // When the item gives no selection colour, the tint becomes null, which clears any tint an
        // earlier item set.
        rootLayoutView.backgroundTintList = item.getSelectionColorRes(itemView.context)?.let(ColorStateList::valueOf)
    }
}
