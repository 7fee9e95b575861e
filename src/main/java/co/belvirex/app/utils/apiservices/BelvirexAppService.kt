/*
 * Retrofit contract with one suspend call that fetches a single App record by id; an HTTP error
 * status is thrown as an exception.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.commondomain.app.App
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The platform's Parse server: the merchant's app, with its Shopify store and settings.
 */
interface BelvirexAppService {

    @GET("classes/App/{appId}")
    suspend fun fetchApp(@Path("appId") appId: String): App
}
