/*
 * The contract for search providers, with checks for whether search and autocomplete are
 * available.
 */
package co.belvirex.app.utils.dataSources.search

import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery

/**
 * A search provider. searchProducts gives a page of results and, when the provider knows it,
 * whether more pages follow.
 */
interface SearchDataSourceInterface {
    fun isEnabled(): Boolean

    fun isAutoCompleteAvailable(): Boolean

    /**
     * nextPage picks a following page instead of the first. A null second value means the provider
     * cannot tell whether more pages follow.
     */
    suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean?>
}
