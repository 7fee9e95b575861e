/*
 * The contract for filter providers. canFetchMoreProducts and canSort tell callers whether paging
 * and sorting apply, and fetchNextPage chooses between the first page and a following one.
 */
package co.belvirex.app.utils.dataSources.filter

import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

/**
 * A filter provider: the categories it offers for a query, and a collection's products filtered by
 * the query's selection (null when it has none to give).
 */
interface FilterDataSourceInterface {
    fun isEnabled(): Boolean
    val canFetchMoreProducts: Boolean
    val canSort: Boolean

    /**
     * Null here, as in the products call, means the provider has no categories to give for this
     * query.
     */
    suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory>?

    suspend fun fetchCollectionProductsAndRelatedCategories(filterQuery: FilterQuery.Collection, fetchNextPage: Boolean): ProductsAndRelatedCategories?

    fun resetSearch() {}
}
