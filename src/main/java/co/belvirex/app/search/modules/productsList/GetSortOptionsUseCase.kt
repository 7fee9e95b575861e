/*
 * Loads the sort options for a filter query. The sort repository comes from the application's
 * search feature and is chosen by whether the query targets a collection.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.models.sort.BaseSortOption

class GetSortOptionsUseCase(private val belvirexBaseApplication: BelvirexBaseApplication) {

    suspend operator fun invoke(filterQuery: FilterQuery?): List<BaseSortOption> {
        // A null query counts as non-collection, the same as a Search query.
        val isCollection = filterQuery is FilterQuery.Collection
        return getSortRepository(isCollection).getSortOptions(filterQuery)
    }

    private fun getSortRepository(isCollection: Boolean): SortRepositoryInterface {
        return belvirexBaseApplication.searchFeature.getSortRepository(isCollection)
    }
}
