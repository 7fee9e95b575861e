/*
 * Picks a filter repository from the application's search feature by the query's kind, and returns
 * whatever categories it fetches.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

/**
 * The filter categories the enabled filter provider offers for a collection or a search.
 */
class GetFilterCategoriesUseCase(private val belvirexBaseApplication: BelvirexBaseApplication) {

    /**
     * Only a Collection query asks for the collection repository; a search asks for the other.
     */
    suspend operator fun invoke(filterQuery: FilterQuery): List<FilterCategory> =
        belvirexBaseApplication.searchFeature
            .getFilterRepository(isCollection = filterQuery is FilterQuery.Collection)
            .getFilterCategories(filterQuery)
}
