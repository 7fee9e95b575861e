/*
 * Describes a product listing request as either a collection or a text search. The shared base
 * holds optional filter categories, a sort option and related category data. It reports whether
 * any filter is actually set, and its copy swaps the sort or the filters while keeping the
 * concrete subtype and that subtype's own fields.
 */
package co.belvirex.commondomain.models.filter

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.extensions.kotlin.orFalse

sealed class FilterQuery(
    open val filterCategories: List<FilterCategory>?,
    open val sortOption: BaseSortOption?,
    open val relatedCategoryData: RelatedCategoryData?,
) {
    /**
     * True only when at least one category holds a non-empty filters list, so categories that
     * exist but have no filters selected do not count.
     */
    val hasFilters: Boolean
        get() = filterCategories?.let { categories ->
            categories.any { it.filters.isNotEmpty() }
        }.orFalse()

    fun copy(
        sortOption: BaseSortOption? = this.sortOption,
        filterCategories: List<FilterCategory>? = this.filterCategories,
    ): FilterQuery {
        // The when must cover every subtype of the sealed class, so a new subtype needs its own
        // branch here.
        return when (this) {
            is Collection -> Collection(
                collection,
                filterCategories,
                sortOption,
                relatedCategoryData,
            )

            is Search -> Search(
                query,
                filterCategories,
                sortOption,
                relatedCategoryData,
                multipageSearchFacetFilters,
            )
        }
    }

    data class Collection(
        val collection: BelvirexCollection,
        override val filterCategories: List<FilterCategory>? = null,
        override val sortOption: BaseSortOption? = null,
        override val relatedCategoryData: RelatedCategoryData? = null,
    ) : FilterQuery(filterCategories, sortOption, relatedCategoryData)

    data class Search(
        val query: String,
        override val filterCategories: List<FilterCategory>? = null,
        override val sortOption: BaseSortOption? = null,
        override val relatedCategoryData: RelatedCategoryData? = null,
        val multipageSearchFacetFilters: List<String>? = null,
    ) : FilterQuery(filterCategories, sortOption, relatedCategoryData)
}
