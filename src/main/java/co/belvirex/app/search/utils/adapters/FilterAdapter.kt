package co.belvirex.app.search.utils.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.search.utils.viewholders.FilterViewHolder
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory

/**
 * Adapter for a filter category expandable.
 */
class FilterAdapter(
    var filterCategory: FilterCategory,
    var isCategoryExpanded: Boolean = false,
    private val onFilterClick: (Filter) -> Unit
) : RecyclerView.Adapter<FilterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(parent)
    }

    override fun getItemCount(): Int = filterCategory.filters.size

    override fun onBindViewHolder(viewHolder: FilterViewHolder, position: Int) {
        val filter = filterCategory.filters[position]

        viewHolder.setupView(filter)

        // Filters with a zero or negative amount are still shown but get no click listener; a null
        // amount counts as clickable.
        if (filter.amount != null && filter.amount!! <= 0) {
            viewHolder.itemView.setOnClickListener(null)
            return
        }              

        // A recycled view holder keeps any listener from its earlier bind, so a row that gets no
        // click clears that listener above.
        viewHolder.itemView.setSafeOnClickListener {
            onFilterClick(filter)
        }
    }
}
