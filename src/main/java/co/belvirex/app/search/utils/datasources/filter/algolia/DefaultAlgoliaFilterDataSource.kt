/*
 * Fills the filter interface for the ALGOLIA integration. It is enabled whenever that integration
 * is configured, yet it offers no paging or sorting and throws from both fetches.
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
 * Algolia filters. Its service is not part of this build: when the store turns it on, asking it
 * for filters or products fails with [FeatureException.InvalidSearchException].
 */
class DefaultAlgoliaFilterDataSource(private val isCollection: Boolean) : FilterDataSourceInterface {

    /**
     * Evaluated on each call; nothing is cached.
     */
    override fun isEnabled(): Boolean = IntegrationHelper.getIntegration(IntegrationValues.ALGOLIA) != null

    /**
     * Fixed false, so no further page is reported.
     */
    override val canFetchMoreProducts: Boolean
        get() = false

    /**
     * Fixed false: no sort options apply.
     */
    override val canSort: Boolean
        get() = false

    /**
     * Whatever the query, this throws; a null or empty list is never returned.
     */
    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory>? =
        throw FeatureException.InvalidSearchException("Algolia filters are not part of this build")

    /**
     * Collection queries fare the same, for any value of fetchNextPage.
     */
    override suspend fun fetchCollectionProductsAndRelatedCategories(filterQuery: FilterQuery.Collection, fetchNextPage: Boolean): ProductsAndRelatedCategories? =
        throw FeatureException.InvalidSearchException("Algolia filters are not part of this build")
}
