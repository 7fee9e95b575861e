/*
 * Declares a filter source and the call that loads filter categories for a query.
 */
package co.belvirex.app.utils.repositories.filter

import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

interface FilterRepositoryInterface {
    val dataSource: FilterDataSourceInterface

    /**
     * The query may be null.
     */
    suspend fun getFilterCategories(filterQuery: FilterQuery?): List<FilterCategory>
}
