/*
 * Has the same shape as the other recommendation sources: enablement comes from an integration
 * lookup, both fetches throw, and shouldUpdateProducts answers null. The lookup lives in the
 * companion object, so callers can check enablement without creating an instance. The instance
 * property only delegates to it.
 */
package co.belvirex.app.search.utils.datasources.recommendedsearches

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.search.models.responses.RecommendationsResponse
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.models.search.MultipageSearchTab

/**
 * Fast Simon search recommendations. Its service is not part of this build: when the store turns it
 * on, asking it for recommendations fails with [FeatureException.InvalidSearchException].
 */
class FastSimonSearchRecommendationsDataSource : SearchRecommendationsDataSourceInterface {

    /**
     * Written as Companion.isEnabled because a bare isEnabled here would refer to this same
     * property and recurse forever.
     */
    override val isEnabled: Boolean
        get() = Companion.isEnabled

    /**
     * Never returns a response; every call ends in the exception, whatever tab is passed.
     */
    override suspend fun fetchTrendingRecommendations(multipageSearchTab: MultipageSearchTab?): RecommendationsResponse? =
        throw FeatureException.InvalidSearchException("Fast Simon recommendations are not part of this build")

    override suspend fun fetchPopularRecommendations(searchTerm: String, multipageSearchTab: MultipageSearchTab?): RecommendationsResponse? =
        throw FeatureException.InvalidSearchException("Fast Simon recommendations are not part of this build")

    /**
     * Null means this source gives no answer either way.
     */
    override suspend fun shouldUpdateProducts(productsIsEmpty: Boolean, searchQueryIsEmpty: Boolean): Boolean? = null

    companion object {
        /**
         * Recomputed on every read. It is true as soon as any integration is registered under the
         * key, whatever that integration's own flags say.
         */
        val isEnabled: Boolean
            get() = IntegrationHelper.getIntegration(IntegrationValues.FAST_SIMON) != null
    }
}
