/*
 * Describes a single GET call.
 */
package co.belvirex.app.search.utils.apiservices

import co.belvirex.app.search.models.responses.searchSpring.SearchSpringSearchResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * SearchSpring's search endpoint. The query goes as q (callers name it query, term or terms);
 * sorts, facets and filters are query maps.
 */
interface SearchSpringService {
    /**
     * Retrofit leaves out null query values, so a q is sent for each of query, term and terms that
     * is set, and none is sent if all three are null. Each map adds its pairs as parameters and an
     * empty map adds nothing: for example, sort holding sort.price to asc adds sort.price=asc.
     */
    @GET("api/search/search.json")
    suspend fun searchProducts(
        @Query("page") page: Int? = null,
        @Query("resultsPerPage") resultsPerPage: Int? = null,
        @Query("q") query: String? = null,
        @Query("q") term: String? = null,
        @Query("q") terms: String? = null,
        @QueryMap sort: Map<String, String> = emptyMap(),
        @QueryMap sorts: Map<String, String> = emptyMap(),
        @QueryMap facets: Map<String, String> = emptyMap(),
        @QueryMap filters: Map<String, String> = emptyMap(),
        @QueryMap other: Map<String, String> = emptyMap(),
        @QueryMap bgFilters: Map<String, String> = emptyMap(),
    ): SearchSpringSearchResponse
}
