/*
 * Fills the filter interface for a single store's index. isEnabled is always false, paging and
 * sorting are reported unavailable, and both fetches throw instead of answering.
 */
package co.belvirex.app.search.utils.datasources.filter.algolia

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

/**
 * Culture Kings' Algolia filters. Its service is not part of this build: when the store turns it on, asking it
 * for filters or products fails with [FeatureException.InvalidSearchException].
 */
class CultureKingsAlgoliaFilterDataSource : FilterDataSourceInterface {

    /**
     * Delegates to the companion, so instance and static callers get the same false.
     */
    override fun isEnabled(): Boolean = Companion.isEnabled()

    /**
     * A constant false; no next page is ever offered.
     */
    override val canFetchMoreProducts: Boolean
        get() = false

    /**
     * Sorting is likewise reported unavailable.
     */
    override val canSort: Boolean
        get() = false

    /**
     * Never returns: the declared nullable list is never produced.
     */
    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory>? =
        throw FeatureException.InvalidSearchException("Culture Kings' Algolia filters are not part of this build")

    /**
     * The collection fetch also never returns, on any page.
     */
    override suspend fun fetchCollectionProductsAndRelatedCategories(filterQuery: FilterQuery.Collection, fetchNextPage: Boolean): ProductsAndRelatedCategories? =
        throw FeatureException.InvalidSearchException("Culture Kings' Algolia filters are not part of this build")

    /**
     * Lets the enabled check be asked without making an instance.
     */
    companion object {
        // The Culture Kings index belongs to that store, whose settings are not here.
        fun isEnabled(): Boolean = false
    }
}
