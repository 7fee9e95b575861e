/*
 * Binds a display tag to a text pill, using the tag's own text and background colors or falling
 * back to defaults.
 */
package co.belvirex.app.productdetails.utils.viewHolders

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemProductTagBinding
import co.belvirex.app.productdetails.utils.pokos.DisplayTag
import co.belvirex.app.utils.viewholders.BaseViewHolder
import co.belvirex.commonandroid.extensions.getCompatColor

class ProductTagViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_product_tag) {

    private val binding = ItemProductTagBinding.bind(itemView)

    /**
     * Both default colors are resolved once per holder and reused on every bind.
     */
    private val defaultTextColor: Int =
        itemView.context.getCompatColor(co.belvirex.app.R.color.greyish_brown)

    private val defaultBackgroundColor: Int =
        itemView.context.getCompatColor(co.belvirex.app.R.color.white)

    fun bind(tag: DisplayTag) {
        with(binding.productTag) {
            text = tag.displayName

            // The cast requires the layout to give the tag view a GradientDrawable background; any
            // other drawable type throws ClassCastException here.
            setTextColor(tag.textColor ?: defaultTextColor)
            (background as GradientDrawable).setColor(tag.backgroundColor ?: defaultBackgroundColor)
        }
    }
}
