/*
 * The repository-level contract for recommendations. Unlike the data sources, its fetches return a
 * non-null Recommendations and shouldUpdateProducts returns a plain Boolean. It adds flags for
 * product previews.
 */
package co.belvirex.app.search.utils.repositories.recommendedsearches

import co.belvirex.app.search.models.Recommendations
import co.belvirex.commondomain.models.search.MultipageSearchTab

interface SearchRecommendationsRepositoryInterface {
    val isEnabled: Boolean
    val supportsProductPreview: Boolean
    /**
     * Read alongside supportsProductPreview, which says whether product previews are offered at
     * all.
     */
    val displaysPreviewOnly: Boolean
    suspend fun fetchTrendingRecommendations(multipageSearchTab: MultipageSearchTab?): Recommendations
    suspend fun fetchPopularRecommendations(searchTerm: String, multipageSearchTab: MultipageSearchTab?): Recommendations
    suspend fun shouldUpdateProducts(productsIsEmpty: Boolean, searchQueryIsEmpty: Boolean): Boolean
}
