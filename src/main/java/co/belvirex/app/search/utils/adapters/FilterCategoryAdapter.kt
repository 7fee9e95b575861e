/*
 * Lists filter categories, each backed by its own FilterAdapter that FilterCategoryViewHolder
 * receives on bind. Filter clicks reach onFilterClick tagged with their category title.
 * updateCategories swaps refreshed category data into the existing adapters.
 */
package co.belvirex.app.search.utils.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.search.utils.viewholders.FilterCategoryViewHolder
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory

class FilterCategoryAdapter(filterCategories: List<FilterCategory>, private val onFilterClick: (String, Filter) -> Unit) : RecyclerView.Adapter<FilterCategoryViewHolder>() {

    /**
     * Built once, with every category collapsed. Later changes only replace a FilterAdapter's
     * filterCategory and never add or remove adapters.
     */
    private val filterAdapters = ArrayList(filterCategories.map { category -> FilterAdapter(category, false) { filter -> onFilterClick(category.title, filter) }})

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterCategoryViewHolder {
        return FilterCategoryViewHolder(parent)
    }

    override fun getItemCount(): Int  = filterAdapters.size

    override fun onBindViewHolder(viewHolder: FilterCategoryViewHolder, position: Int) {
        val adapter = filterAdapters[position]
        viewHolder.setupView(adapter)
    }

    fun updateCategories(categories: List<FilterCategory>) {
        categories.forEach { category ->
            val categoryIndex = filterAdapters.indexOfFirst { it.filterCategory == category }

            // Matching uses ==, so a category with no equal entry is skipped. Where there are
            // duplicates, only the first match is updated.
            if (categoryIndex != -1) {
                val filterAdapter = filterAdapters[categoryIndex]
                filterAdapter.filterCategory = category
                notifyItemChanged(categoryIndex)
            }
        }
    }
}
