/*
 * Retrofit API for a protection quote; it returns the raw Response, so callers check the status
 * and read the body themselves.
 */
package co.belvirex.app.cart.data.remote

import co.belvirex.app.models.cart.responses.RouteProtectionQuoteResponse
import co.belvirex.commondomain.integrations.IntegrationRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface RouteProtectionService {
    @POST("functions/integrationRequest")
    suspend fun fetchProtectionQuote(@Body params: IntegrationRequest): Response<RouteProtectionQuoteResponse>
}
