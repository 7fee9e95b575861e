/*
 * Picks one sort-options data source and forwards sort requests to it. The first read of the lazy
 * dataSource runs getEnabledDataSource once, and that source is reused for the life of this
 * repository. isCollection reaches only the default Algolia check, so the same settings can pick
 * different sources for collection and non-collection screens.
 */
package co.belvirex.app.search.utils.repositories.sort

import co.belvirex.app.search.utils.datasources.sort.FastSimonSortDataSource
import co.belvirex.app.search.utils.datasources.sort.SearchSpringSortDataSource
import co.belvirex.app.search.utils.datasources.sort.ShopifyCollectionSortDataSource
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.dataSources.sort.algolia.CultureKingsAlgoliaCollectionSortDataSource
import co.belvirex.app.utils.dataSources.sort.algolia.DefaultAlgoliaCollectionSortDataSource
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.models.sort.BaseSortOption

class SortRepository(private val isCollection: Boolean) : SortRepositoryInterface {

    /**
     * Lazy, so the enabled checks run on first use rather than at construction, and a later change
     * to what is enabled does not swap the cached source.
     */
    override val dataSource: CollectionSortDataSourceInterface by lazy {
        getEnabledDataSource()
    }

    @Throws(FeatureException.InvalidSearchException::class)
    override suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption> {
        return dataSource.getSortOptions(filterQuery)
    }

    private fun getEnabledDataSource(): CollectionSortDataSourceInterface {
        return when {
            // Order sets priority: the first enabled source wins. The Shopify collection source is
            // the fallback and is used as a shared instance rather than constructed.
            CultureKingsAlgoliaCollectionSortDataSource.isEnabled() -> CultureKingsAlgoliaCollectionSortDataSource()
            DefaultAlgoliaCollectionSortDataSource.isEnabled(isCollection) -> DefaultAlgoliaCollectionSortDataSource()
            FastSimonSortDataSource.isEnabled() -> FastSimonSortDataSource()
            SearchSpringSortDataSource.isEnabled() -> SearchSpringSortDataSource()
            else -> ShopifyCollectionSortDataSource
        }
    }
}
