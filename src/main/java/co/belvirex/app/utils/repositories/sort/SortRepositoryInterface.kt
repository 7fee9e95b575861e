/*
 * Contract for listing the sort options of a filter query, which may be null, backed by the
 * collection sort data source it exposes.
 */
package co.belvirex.app.utils.repositories.sort

import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.models.sort.BaseSortOption

interface SortRepositoryInterface {
    val dataSource: CollectionSortDataSourceInterface

    suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption>
}
