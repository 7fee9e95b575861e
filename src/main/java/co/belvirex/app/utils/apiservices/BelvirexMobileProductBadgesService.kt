/*
 * Retrofit contract with one suspend call that returns the badges response for the app id in the
 * path; an HTTP error status throws.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.commondomain.productbadges.network.response.ProductBadgesResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The platform's product badges of one app.
 */
interface BelvirexMobileProductBadgesService {

    @GET("v1/apps/{appId}/badges")
    suspend fun fetchBadges(@Path("appId") appId: String): ProductBadgesResponse
}
