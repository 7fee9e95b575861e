/*
 * Loads collections by id or handle from the collections source, and pages a collection's
 * products. The filter repository's source is tried first and the sort repository's source is the
 * fallback. Both repositories come from the application's search feature with isCollection = true
 * and are fetched lazily. The search feature is therefore first used at the first product fetch,
 * reset or sort check, not at construction. resetRequests clears the paging of both sources.
 */
package co.belvirex.app.search.utils.repositories.collection

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery

/**
 * A collection's products come from the enabled filter provider when it gives them (a search
 * provider always; the store's own filters when some are chosen), and otherwise from the enabled
 * sort provider, both taken from the search feature.
 */
class CollectionRepository(
    private val belvirexBaseApplication: BelvirexBaseApplication,
    private val collectionsDataSource: CollectionsDataSourceInterface,
) : CollectionRepositoryInterface {

    /**
     * Lazy, so the search feature is only asked for its repository when a method first needs it.
     */
    private val sortRepository by lazy { belvirexBaseApplication.searchFeature.getSortRepository(isCollection = true) }
    private val filterRepository by lazy { belvirexBaseApplication.searchFeature.getFilterRepository(isCollection = true) }

    override suspend fun fetchCollectionById(collectionId: String): BelvirexCollection? =
        collectionsDataSource.findCollectionById(collectionId)

    override suspend fun fetchCollectionByHandle(handle: String): BelvirexCollection? =
        collectionsDataSource.findCollectionByHandle(handle)

    override suspend fun fetchCollectionProducts(filterQuery: FilterQuery.Collection, fetchNextPage: Boolean): ProductsAndRelatedCategories {
        // A non-null result from the filter source ends the call right away. Null means that
        // source did not answer, and the sort source is used instead.
        filterRepository.dataSource.fetchCollectionProductsAndRelatedCategories(filterQuery, fetchNextPage)?.let { return it }

        val dataSource = sortRepository.dataSource
        // Past the last page there is nothing more to append.
        if (fetchNextPage && !dataSource.canFetchMoreProducts) return ProductsAndRelatedCategories()

        // Only the product list is filled; the related categories keep the constructor's defaults.
        // A null list from the sort source becomes empty.
        return ProductsAndRelatedCategories(
            dataSource.fetchSortedProducts(filterQuery.collection, fetchNextPage, filterQuery.sortOption).orEmpty()
        )
    }

    /**
     * Both sources are reset, because either one may have served the last page depending on
     * whether the filter source answered.
     */
    override fun resetRequests() {
        sortRepository.dataSource.resetSearch()
        filterRepository.dataSource.resetSearch()
    }

    /**
     * Read from the filter source alone; the sort source plays no part in the answer.
     */
    override fun getCanSortAndFilter(): Boolean = filterRepository.dataSource.canSort
}
