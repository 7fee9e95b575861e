/*
 * Shows the description title. A tap passes the bound item's title and description to
 * openProductDescription.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockProductDescriptionBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductDescriptionViewItem
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener

/**
 * The description's title; a tap opens the description on a screen of its own.
 */
class ProductDescriptionViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener
) : PDPBlockViewHolder(parent, R.layout.item_block_product_description) {

    private val binding = ItemBlockProductDescriptionBinding.bind(itemView)

    init {
        // The listener is set once and reads viewItem at tap time, so it always uses the latest
        // bound block. Before any bind, or when the bound block has another type, the tap does
        // nothing.
        binding.descriptionTitle.setSafeOnClickListener {
            (viewItem as? ProductDescriptionViewItem)?.let { listener.openProductDescription(it.title, it.description) }
        }
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        // Only the title is drawn here; the description is read only when the title is tapped.
        val item = block as? ProductDescriptionViewItem ?: return
        binding.descriptionTitle.text = item.title
    }
}
