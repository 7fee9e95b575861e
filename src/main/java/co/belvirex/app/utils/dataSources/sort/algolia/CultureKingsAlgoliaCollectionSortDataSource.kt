/*
 * Implements the collection sort contract for a store-specific Algolia index with no working
 * service. Both fetch methods throw FeatureException.InvalidSearchException, and isEnabled always
 * returns false.
 */
package co.belvirex.app.utils.dataSources.sort.algolia

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.models.sort.BaseSortOption
import com.shopify.buy3.Storefront

/**
 * Culture Kings' Algolia sorting. Its service is not part of this build: when the store turns it on, asking it
 * for sorts or products fails with [FeatureException.InvalidSearchException].
 */
class CultureKingsAlgoliaCollectionSortDataSource : CollectionSortDataSourceInterface {

    /**
     * No paging, since no products are ever returned.
     */
    override val canFetchMoreProducts: Boolean
        get() = false

    /**
     * Throws for any filter query, including null.
     */
    override suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption> =
        throw FeatureException.InvalidSearchException("Culture Kings' Algolia sorting is not part of this build")

    /**
     * Throws for every collection, page and sort option, including a null sort option.
     */
    override suspend fun fetchSortedProducts(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
    ): List<Storefront.Product> =
        throw FeatureException.InvalidSearchException("Culture Kings' Algolia sorting is not part of this build")

    /**
     * Nothing is held between calls, so there is nothing to reset.
     */
    override fun resetSearch() {}

    companion object {
        // The Culture Kings index belongs to that store, whose settings are not here.
        fun isEnabled(): Boolean = false
    }
}
