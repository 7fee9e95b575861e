/*
 * Binds one filter category row, showing its title, the number of its filters and a nested
 * RecyclerView that lists them through the given FilterAdapter. The expanded flag lives on the
 * adapter, not the holder, so a recycled holder restores the state that category last had. Tapping
 * the bar flips that flag, then animates the list open or closed and turns the arrow.
 */
package co.belvirex.app.search.utils.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.ViewHolderFilterCategoryBinding
import co.belvirex.app.search.utils.adapters.FilterAdapter
import co.belvirex.commonandroid.setTextResourceColor
import co.belvirex.commonandroid.extensions.view.collapseAnimation
import co.belvirex.commonandroid.extensions.view.expandAnimation
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setVisible

/**
 * ViewHolder for a filterCategory. Also holds a recyclerview to display the filters within the filterCategory.
 */
class FilterCategoryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_holder_filter_category)) {

    private val binding = ViewHolderFilterCategoryBinding.bind(itemView)

    fun setupView(filterAdapter: FilterAdapter) {
        binding.name.text = filterAdapter.filterCategory.title
        binding.amount.text = "(${filterAdapter.filterCategory.filters.size})"
        binding.recyclerView.adapter = filterAdapter
        // Plain visibility with no animation, so a freshly bound row matches the stored state;
        // only taps animate.
        binding.recyclerView.setVisible(filterAdapter.isCategoryExpanded)

        // An empty category is greyed and gets no click listener, so it cannot be expanded.
        if (filterAdapter.filterCategory.filters.isEmpty())
            binding.name.setTextResourceColor(co.belvirex.app.R.color.text_secondary)
        else
            binding.barButton.setOnClickListener {
                filterAdapter.isCategoryExpanded = !filterAdapter.isCategoryExpanded

                if (filterAdapter.isCategoryExpanded) {
                    // -180 turns the arrow upside down while open, and 0 turns it back when
                    // closed.
                    rotateArrowImage(-180f)
                    binding.recyclerView.expandAnimation()
                } else {
                    rotateArrowImage(0f)
                    binding.recyclerView.collapseAnimation()
                }
            }
    }

    private fun rotateArrowImage(angle: Float) {
        binding.arrowImageView.apply {
            animate().apply {
                // The arrow rotation takes 500 ms.
                duration = 500
                rotation(angle)
            }
        }
    }
}
