/*
 * Keeps the last bound block in viewItem before calling onItemChanged. Click handlers set up once
 * in init, such as ProductDescriptionViewHolder's, can therefore read the current block. viewItem
 * is null until the first bind.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.utils.viewholders.BaseViewHolder

/**
 * The view holder of one product details block; viewItem is the block it shows now.
 */
abstract class PDPBlockViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutRes: Int
) : BaseViewHolder(parent, layoutRes) {

    var viewItem: PDPBlockViewItem? = null
        private set

    fun bind(block: PDPBlockViewItem) {
        viewItem = block
        onItemChanged(block)
    }

    abstract fun onItemChanged(block: PDPBlockViewItem)
}
