/*
 * Shows one product option as a titled row of pills and turns pill taps into product-page actions.
 * bind keeps the option item and maps its values in order to pills, so a tapped pill's index is
 * also the index of its value. The click callback then picks an action from the kept item's option
 * type.
 */
package co.belvirex.app.productdetails.utils.viewHolders

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemInlineProductOptionBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.enums.ProductOptionType
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionInlineViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.app.utils.viewholders.BaseViewHolder
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem

class InlineProductOptionViewHolder(
    parent: ViewGroup,
    var listener: PDPStateListener?
) : BaseViewHolder(parent, R.layout.item_inline_product_option), InlineSelectorPillListener {

    private val binding = ItemInlineProductOptionBinding.bind(itemView)
    private var productOptionViewItem: ProductOptionInlineViewItem? = null

    init {
        // Registers this holder once as the pill listener, so taps on any later bound item reach
        // onInlineSelectorPillClicked.
        binding.inlineProductOption.init(this, true)
    }

    fun bind(productOptionViewItem: ProductOptionInlineViewItem) {
        this.productOptionViewItem = productOptionViewItem
        binding.inlineProductOption.apply {
            setTitle(productOptionViewItem.name)
            // Rows after the first show a divider; position 0, or -1 when the holder has no
            // adapter position, hides it.
            setDividerVisibility(adapterPosition > 0)
            setPills(productOptionViewItem.values.map {
                InlineSelectorPillViewItem(
                    name = it.name,
                    isSelected = it.isSelected,
                    isAvailable = it.isAvailableForPurchase,
                    selectedColor = it.colorInt,
                )
            })
        }
    }

    override fun onInlineSelectorPillClicked(pillText: String, index: Int) {
        // If no item has been bound yet, the type is null and the tap falls through to the
        // value-selected branch.
        when (productOptionViewItem?.productOptionType) {
            ProductOptionType.SISTER_PRODUCT -> listener?.openSisterProduct(index)
            ProductOptionType.COLORED_PRODUCT -> listener?.openColoredProduct(adapterPosition, index)
            else -> listener?.onStateChanged(PDPAction.ProductOptionValueSelected(adapterPosition, index))
        }
    }
}
