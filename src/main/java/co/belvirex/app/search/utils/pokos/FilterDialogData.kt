package co.belvirex.app.search.utils.pokos

import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

/**
 * What the filter sheet shows: the categories on offer, and the query whose selection it edits.
 */
data class FilterDialogData(
    val filterQuery: FilterQuery?,
    val filterCategories: List<FilterCategory>,
)
