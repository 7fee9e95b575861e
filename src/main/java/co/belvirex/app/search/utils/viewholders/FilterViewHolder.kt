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
    private val nameColors = binding.name.textColors

    fun setupView(filter: Filter) {
        binding.apply {
            name.text = filter.title
            name.setTextColor(nameColors)
            selectedBox.setBackgroundResource(R.drawable.bg_stroke_round_corner)
            selected.setVisible(filter.isSelected)
            // The count is shown only when the filter has an amount. With no amount, the amount
            // view is hidden.
            amount.setVisible(filter.amount != null)
            filter.amount?.let {
                val amountInt = filter.amount.orZero()
                amount.text = "($amountInt)"
                // A zero count greys the name and outlines the box as disabled; the name's colour
                // and the box are set back above, so a recycled holder shows each filter afresh.
                if (amountInt == 0) {
                    name.setTextResourceColor(co.belvirex.app.R.color.text_secondary)
                    selectedBox.setBackgroundResource(co.belvirex.app.search.R.drawable.bg_stroke_round_corner_disabled)
                }
            }
        }
    }
}
