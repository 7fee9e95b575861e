/*
 * Keeps one FilterDialogData whose Filter objects carry their own isSelected flag, so taps, Clear
 * and updateFilterCategories all change the same objects, and each redraw only rebuilds or
 * refreshes the adapter over them. updateFilterCategories may run before or after the view exists,
 * because onViewCreated draws whatever data is held by then. Apply sends a trimmed copy of the
 * held query and leaves the sheet open.
 */
package co.belvirex.app.search.modules.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.belvirex.app.search.databinding.FilterDialogBottomSheetBinding
import co.belvirex.app.search.utils.adapters.FilterCategoryAdapter
import co.belvirex.app.search.utils.pokos.FilterDialogData
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.base.BaseBottomSheetDialogFragment
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter

/**
 * The filter sheet: a tap on a filter selects or clears it, Apply hands the query with the selected
 * filters to [onFiltersApplied], Clear clears them all.
 */
class FilterDialogBottomSheet(
    private val onFiltersApplied: (FilterQuery?) -> Unit = {}
) : BaseBottomSheetDialogFragment<FilterDialogBottomSheetBinding>() {

    // Null until updateFilterCategories runs. Until then the sheet lists no categories and Apply
    // passes null.
    private var filterDialogData: FilterDialogData? = null

    // The callback arrives through the constructor and is lost when the system rebuilds the sheet,
    // so a restored sheet closes itself.
    override val closesWhenRestored = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FilterDialogBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeImageView.setSafeOnClickListener { dismiss() }
        binding.clearButton.setSafeOnClickListener {
            // Clear only unselects the filters. Nothing reaches onFiltersApplied until Apply is
            // tapped.
            filterDialogData?.filterCategories?.forEach { category -> category.filters.forEach { it.isSelected = false } }
            showFilterCategories()
        }
        binding.applyButton.setSafeOnClickListener {
            val data = filterDialogData
            // Every category stays in the copy, and one with nothing selected gets an empty filter
            // list. A null filterQuery sends null.
            onFiltersApplied(data?.filterQuery?.copy(
                filterCategories = data.filterCategories.map { category -> category.copy(filters = category.filters.filter { it.isSelected }) }
            ))
        }
        showFilterCategories()
    }

    /**
     * Shows the categories on offer, with the filters the query already holds selected.
     */
    fun updateFilterCategories(filterDialogData: FilterDialogData) {
        // Filters match on the (category title, filter title) pair, so a query holding Colour/Blue
        // selects Blue under Colour but not a Blue under any other category. Filters that are not
        // in the query keep their current flag.
        val selected = filterDialogData.filterQuery?.filterCategories.orEmpty()
            .flatMap { category -> category.filters.map { category.title to it.title } }
            .toSet()
        filterDialogData.filterCategories.forEach { category ->
            category.filters.forEach { if (category.title to it.title in selected) it.isSelected = true }
        }
        this.filterDialogData = filterDialogData
        // With no view yet, the data waits for onViewCreated, which draws it.
        if (_binding != null) showFilterCategories()
    }

    private fun showFilterCategories() {
        binding.filterOptions.adapter = FilterCategoryAdapter(filterDialogData?.filterCategories.orEmpty(), ::onFilterClick)
    }

    private fun onFilterClick(categoryTitle: String, filter: Filter) {
        filter.isSelected = !filter.isSelected
        // The filter was changed in place, so the adapter only has to redraw.
        binding.filterOptions.adapter?.notifyDataSetChanged()
    }
}
