/*
 * Retrofit definition of a POST to the multipass path. The customer's email and access token go in
 * as a JSON body, and the answer carries a url that is null when omitted. Because it is a suspend
 * function returning the body type, an error HTTP status surfaces as an exception.
 */
package co.belvirex.commondomain.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Retrofit service of the Belvirex multipass endpoint: it answers a signed-in customer with the
 * URL that signs them in on the store's web pages.
 */
interface BelvirexMultipassService {
    @POST("multipass")
    suspend fun authenticate(@Body request: BelvirexMultipassRequest): BelvirexMultipassResponse
}

data class BelvirexMultipassRequest(
    @Expose @SerializedName("email") val email: String,
    @Expose @SerializedName("customerAccessToken") val customerAccessToken: String
)

data class BelvirexMultipassResponse(
    @Expose @SerializedName("url") val url: String? = null
)
