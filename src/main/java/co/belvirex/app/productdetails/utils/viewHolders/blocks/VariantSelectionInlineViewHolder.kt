/*
 * Shows the inline variant selector as a nested list. One ProductOptionsAdapter lives as long as
 * the holder, and each bind only replaces its productOptions. Every row is bound by an
 * InlineProductOptionViewHolder that is given the holder's PDPStateListener.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockVariantInlineBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.VariantSelectionInlineViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionInlineViewItem
import co.belvirex.app.productdetails.utils.viewHolders.InlineProductOptionViewHolder

/**
 * One row of value pills per product option; a row's position is its option's position.
 */
class VariantSelectionInlineViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener
) : PDPBlockViewHolder(parent, R.layout.item_block_variant_inline) {

    private val binding = ItemBlockVariantInlineBinding.bind(itemView)
    private val adapter = ProductOptionsAdapter()

    init {
        // The adapter is attached once here, so a rebind reuses it instead of replacing the nested
        // list's adapter.
        binding.productOptionsRecyclerView.adapter = adapter
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? VariantSelectionInlineViewItem ?: return
        // Assigning the list redraws all rows through the adapter's setter.
        adapter.productOptions = item.productOptions
    }

    private inner class ProductOptionsAdapter : RecyclerView.Adapter<InlineProductOptionViewHolder>() {

        var productOptions: List<ProductOptionInlineViewItem> = emptyList()
            set(value) {
                field = value
                // Every assignment redraws all rows, even when only one option changed.
                notifyDataSetChanged()
            }

        /**
         * A single view type; every row gets the same listener.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InlineProductOptionViewHolder(parent, listener)

        override fun onBindViewHolder(holder: InlineProductOptionViewHolder, position: Int) = holder.bind(productOptions[position])

        override fun getItemCount(): Int = productOptions.size
    }
}
