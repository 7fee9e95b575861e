/*
 * Defines what each recommendation provider implements: an enablement flag, suspend fetches for
 * trending recommendations and for recommendations matching a search term, and a hint on
 * refreshing products. All three results are nullable, so a provider can return no result at all.
 */
package co.belvirex.app.search.utils.datasources.recommendedsearches

import co.belvirex.app.search.models.responses.RecommendationsResponse
import co.belvirex.commondomain.models.search.MultipageSearchTab

interface SearchRecommendationsDataSourceInterface {
    val isEnabled: Boolean
    /**
     * The tab is nullable, so a fetch must cope with being asked outside any multipage tab.
     */
    suspend fun fetchTrendingRecommendations(multipageSearchTab: MultipageSearchTab?): RecommendationsResponse?
    suspend fun fetchPopularRecommendations(searchTerm: String, multipageSearchTab: MultipageSearchTab?): RecommendationsResponse?
    suspend fun shouldUpdateProducts(productsIsEmpty: Boolean, searchQueryIsEmpty: Boolean): Boolean?
}
