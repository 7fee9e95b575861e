package co.belvirex.app.search.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.ViewHolderFilterBinding
import co.belvirex.app.utils.viewholders.BaseViewHolder
import co.belvirex.commonandroid.setTextResourceColor
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.settings.Filter
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

class FilterViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.view_holder_filter) {

    private val binding = ViewHolderFilterBinding.bind(itemView)

    fun setupView(filter: Filter) {
        binding.apply {
            name.text = filter.title
            selected.setVisible(filter.isSelected)
            // The count is shown only when the filter has an amount. With no amount, the amount
            // view is hidden.
            amount.setVisible(filter.amount != null)
            filter.amount?.let {
                val amountInt = filter.amount.orZero()
                amount.text = "($amountInt)"
                // A zero count greys the name and outlines the box as disabled. These styles are
                // never reset, so a recycled holder may keep them.
                if (amountInt == 0) {
                    name.setTextResourceColor(co.belvirex.app.R.color.text_secondary)
                    selectedBox.setBackgroundResource(co.belvirex.app.search.R.drawable.bg_stroke_round_corner_disabled)
                }
            }
        }
    }
}
