/*
 * A recommendation source whose enablement depends on [SearchSpringHelper] finding an integration
 * of its type with an enabled flag of exactly true, unlike the sources that only check whether a
 * key is present. Both fetches throw, and shouldUpdateProducts answers null. The companion
 * object's check can be read without an instance.
 */
package co.belvirex.app.search.utils.datasources.recommendedsearches

import co.belvirex.app.search.models.responses.RecommendationsResponse
import co.belvirex.app.search.utils.helpers.SearchSpringHelper
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.models.search.MultipageSearchTab
import co.belvirex.utilities.extensions.kotlin.orFalse

/**
 * SearchSpring search recommendations. Its recommendation endpoints are not part of this build: when the store turns it
 * on, asking it for recommendations fails with [FeatureException.InvalidSearchException].
 */
class SearchSpringSearchRecommendationsDataSource : SearchRecommendationsDataSourceInterface {

    /**
     * Delegates to the companion; the qualifier keeps this getter from calling itself.
     */
    override val isEnabled: Boolean
        get() = Companion.isEnabled

    override suspend fun fetchTrendingRecommendations(multipageSearchTab: MultipageSearchTab?): RecommendationsResponse? =
        throw FeatureException.InvalidSearchException("SearchSpring recommendations are not part of this build")

    override suspend fun fetchPopularRecommendations(searchTerm: String, multipageSearchTab: MultipageSearchTab?): RecommendationsResponse? =
        throw FeatureException.InvalidSearchException("SearchSpring recommendations are not part of this build")

    override suspend fun shouldUpdateProducts(productsIsEmpty: Boolean, searchQueryIsEmpty: Boolean): Boolean? = null

    companion object {
        /**
         * SearchSpringHelper.integration already keeps only integrations whose enabled is true, so
         * enabled here is either true or null. orFalse turns the null into false. For example, no
         * matching integration gives null, which becomes false.
         */
        val isEnabled: Boolean
            get() = SearchSpringHelper.integration?.enabled.orFalse()
    }
}
