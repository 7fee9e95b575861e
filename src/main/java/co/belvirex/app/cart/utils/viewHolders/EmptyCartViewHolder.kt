/*
 * Binds the empty-cart row: it tints the title and the button ripple with the merchant accent
 * color and sends button taps to the listener.
 */
package co.belvirex.app.cart.utils.viewHolders

import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.cart.databinding.ItemEmptyCartBinding
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.updateRippleTint
import co.belvirex.commondomain.global.BelvirexConfiguration

class EmptyCartViewHolder(
    private val binding: ItemEmptyCartBinding,
    private val listener: EmptyCartViewHolderListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        // When no accent is configured or it yields no color, the layout's own colors stay.
        BelvirexConfiguration.merchantThemeAccent?.getAsColor()?.let {
            binding.emptyCartTitle.setTextColor(it)
            binding.continueButton.updateRippleTint(it)
        }

        binding.continueButton.setSafeOnClickListener {
            // onGoShoppingButton is a function property on the listener and is invoked with no
            // arguments.
            listener.onGoShoppingButton.invoke()
        }
    }
}
