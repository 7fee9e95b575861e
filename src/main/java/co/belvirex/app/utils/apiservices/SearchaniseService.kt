/*
 * Retrofit contract for paging through search results. startIndex and maxResults are sent as query
 * strings, so callers must convert the numbers themselves. items is sent as true unless a caller
 * overrides it.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.app.models.searchanise.SearchaniseSearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Searchanise's results endpoint: a page of the products matching the term.
 */
interface SearchaniseService {
    @GET("getresults")
    suspend fun searchProducts(
        @Query("api_key") auth: String,
        @Query("q") term: String,
        @Query("startIndex") startIndex: String,
        @Query("maxResults") limit: String,
        @Query("items") items: Boolean = true,
    ): SearchaniseSearchResponse
}
