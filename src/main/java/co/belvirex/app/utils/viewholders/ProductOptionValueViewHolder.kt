/*
 * Shows one product option value as a card in a RecyclerView and reports taps back to the caller.
 * The click listener is set once in init. bind stores the item and both callbacks in mutable
 * fields, so each tap goes to whatever was bound last. bind then sets the title, the unavailable
 * marker and the card colors.
 */
package co.belvirex.app.utils.viewholders

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.R
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionValueViewItem
import co.belvirex.commonandroid.extensions.getCompatColor
import co.belvirex.commonandroid.extensions.strings.asColor
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.setTextResourceColor
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commonui.databinding.ItemProductOptionBinding

class ProductOptionValueViewHolder(
    parent: ViewGroup,
    view: View = parent.inflate(R.layout.item_product_option),
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemProductOptionBinding.bind(view)

    /**
     * Stays null until the first bind call, and while it is null taps do nothing.
     */
    private var productOptionValue: QuickOpenProductOptionValueViewItem? = null
    private var selectionCallback: ((QuickOpenProductOptionValueViewItem) -> Unit)? = null
    private var unavailableSelectionCallback: ((QuickOpenProductOptionValueViewItem) -> Unit)? = null

    init {
        view.setSafeOnClickListener {
            productOptionValue?.let { item ->
                // if option is currently selected, ignore click and return
                if (item.isSelected) return@setSafeOnClickListener

                // An unselected value goes to selectionCallback when it can be bought and to
                // unavailableSelectionCallback otherwise, so unavailable values still react to
                // taps.
                if (item.isAvailableForPurchase) selectionCallback?.invoke(item)
                else unavailableSelectionCallback?.invoke(item)
            }
        }
    }

    fun bind(
        productOptionValue: QuickOpenProductOptionValueViewItem,
        selectionCallback: (QuickOpenProductOptionValueViewItem) -> Unit,
        unavailableSelectionCallback: (QuickOpenProductOptionValueViewItem) -> Unit
    ) {

        // These fields have to be assigned here because the listener from init reads them instead
        // of capturing these parameters.
        this.productOptionValue = productOptionValue
        this.selectionCallback = selectionCallback
        this.unavailableSelectionCallback = unavailableSelectionCallback

        binding.apply {
            filterTitle.text = productOptionValue.name
        }

        // Both styling steps run on every bind because a recycled holder still shows the previous
        // value's state.
        setAvailableOptions(productOptionValue)
        setSelectedOptionValue(productOptionValue)
    }

    private fun setAvailableOptions(productOption: QuickOpenProductOptionValueViewItem) {
        binding.apply {
            unavailableOptionView.setVisible(!productOption.isAvailableForPurchase)
        }
    }

    private fun setSelectedOptionValue(productOptionValue: QuickOpenProductOptionValueViewItem) {
        binding.apply {
            if (productOptionValue.isSelected) {
                // Selected styling needs the merchant accent to parse as a color. If
                // merchantThemeAccent is null or asColor yields null, this branch changes nothing
                // and the card keeps its current colors.
                BelvirexConfiguration.merchantThemeAccent?.asColor?.let {
                    cardView.strokeColor = it
                    cardView.setCardBackgroundColor(itemView.context.getCompatColor(R.color.white))
                    filterTitle.setTextColor(it)
                }
            }
            else {
                // Stroke and background share wild_sand, so the border blends into the card.
                cardView.strokeColor = itemView.context.getCompatColor(R.color.wild_sand)
                cardView.setCardBackgroundColor(itemView.context.getCompatColor(R.color.wild_sand))
                filterTitle.setTextResourceColor(R.color.price_gray)
            }
        }
    }
}
