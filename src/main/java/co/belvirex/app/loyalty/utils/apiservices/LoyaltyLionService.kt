/*
 * Retrofit suspend calls whose paths are relative to the base URL the service is created with.
 * LoyaltyLionDataSource uses both of them.
 */
package co.belvirex.app.loyalty.utils.apiservices

import co.belvirex.app.loyalty.models.loyalty.loyaltylion.LoyaltyLionClaimRequest
import co.belvirex.app.loyalty.models.loyalty.loyaltylion.LoyaltyLionCustomersResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * LoyaltyLion's API: the program's customers by email, and claiming a reward for one of them.
 */
interface LoyaltyLionService {
    @GET("customers")
    suspend fun getCustomers(@Query("email") email: String): LoyaltyLionCustomersResponse

    /**
     * merchantId fills the path segment. LoyaltyLionDataSource passes the looked-up customer's
     * merchantId here and the reward id in the request body.
     */
    @POST("customers/{merchantId}/claimed_rewards")
    suspend fun claimReward(
        @Path("merchantId") merchantId: String,
        @Body claim: LoyaltyLionClaimRequest,
    ): LoyaltyLionCustomersResponse.Reward
}
