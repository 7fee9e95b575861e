/*
 * Retrofit endpoints that fetch an app's pages as raw page responses, either one page by its id or
 * every page of a given type.
 */
package co.belvirex.hybridpages.apiservices

import co.belvirex.hybridpages.models.PageResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PagesService {

    @GET("v1/apps/{appId}/pages/{pageId}")
    suspend fun fetchPage(
        @Path("appId") appId: String,
        @Path("pageId") pageId: String
    ): PageResponse

    @GET("v1/apps/{appId}/pages")
    suspend fun fetchPagesByType(
        @Path("appId") appId: String,
        @Query("type") pageType: String
    ): List<PageResponse>
}
