/*
 * Fetches products for either a collection filter or a search filter and sends each to the
 * repository that serves that kind. Both repositories are optional. A null query, or a query whose
 * matching repository was not supplied, returns an empty result instead of failing.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.search.utils.repositories.collection.CollectionRepositoryInterface
import co.belvirex.app.utils.repositories.search.SearchRepositoryInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.SearchType
import co.belvirex.commondomain.models.filter.FilterQuery

class GetQueriedProductsUseCase(private val collectionRepository: CollectionRepositoryInterface? = null, private val searchRepository: SearchRepositoryInterface? = null) {

    suspend operator fun invoke(filterQuery: FilterQuery?, fetchNextPage: Boolean = false, searchType: SearchType = SearchType.USER_REQUESTED_SEARCH): ProductsAndRelatedCategories {

        return when {
            filterQuery is FilterQuery.Collection && collectionRepository != null -> {
                collectionRepository.fetchCollectionProducts(filterQuery, fetchNextPage)
            }
            filterQuery is FilterQuery.Search && searchRepository != null -> {
                // A next-page request replaces the caller's search type with NEXT_PAGE. Otherwise
                // searchType is passed through, and it defaults to USER_REQUESTED_SEARCH.
                searchRepository.searchProducts(filterQuery, if (fetchNextPage) SearchType.NEXT_PAGE else searchType)
            }
            else -> ProductsAndRelatedCategories() // Return empty result if repo or type matches fail
        }
    }
}
