/*
 * Answers the filter interface for the SPOT integration. It reports itself on when that
 * integration is configured, offers no paging or sorting, and ends every fetch in an exception.
 */
package co.belvirex.app.search.utils.datasources.filter

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

/**
 * Spot filters. Its service is not part of this build: when the store turns it on, asking it
 * for filters or products fails with [FeatureException.InvalidSearchException].
 */
class SpotFilterDataSource : FilterDataSourceInterface {

    /**
     * Recomputed on each call from whether the integration is present.
     */
    override fun isEnabled(): Boolean = IntegrationHelper.getIntegration(IntegrationValues.SPOT) != null

    /**
     * Always false, so a caller checking it sees no further page.
     */
    override val canFetchMoreProducts: Boolean
        get() = false

    /**
     * Always false: no sort is offered.
     */
    override val canSort: Boolean
        get() = false

    /**
     * Never returns a value: every call throws, whatever the query.
     */
    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory>? =
        throw FeatureException.InvalidSearchException("Spot filters are not part of this build")

    /**
     * Collection queries throw just the same, for either value of fetchNextPage.
     */
    override suspend fun fetchCollectionProductsAndRelatedCategories(filterQuery: FilterQuery.Collection, fetchNextPage: Boolean): ProductsAndRelatedCategories? =
        throw FeatureException.InvalidSearchException("Spot filters are not part of this build")
}
