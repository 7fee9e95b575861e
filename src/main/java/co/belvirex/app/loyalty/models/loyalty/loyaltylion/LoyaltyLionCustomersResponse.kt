/*
 * Gson maps the customers lookup JSON onto these classes through the snake_case keys in
 * SerializedName, for example points_approved into pointsApproved. Each customer nests a list of
 * rewards, and each reward has a points cost.
 */
package co.belvirex.app.loyalty.models.loyalty.loyaltylion

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The LoyaltyLion customers matching a lookup: each one's points, VIP tier and rewards (a claimed
 * reward carries its discount code).
 */
data class LoyaltyLionCustomersResponse(
    @Expose @SerializedName("customers") val customers: List<Customer> = emptyList(),
) {
    data class Customer(
        @Expose @SerializedName("merchant_id") val merchantId: String,
        @Expose @SerializedName("points_approved") val pointsApproved: Int,
        @Expose @SerializedName("tier_name") val tierName: String?,
        @Expose @SerializedName("tier_max_points") val tierMaxPoints: Double?,
        @Expose @SerializedName("rewards") val rewards: List<Reward> = emptyList(),
    )

    data class Reward(
        @Expose @SerializedName("id") val id: String,
        @Expose @SerializedName("title") val title: String,
        @Expose @SerializedName("point_cost") val pointCost: Int,
        @Expose @SerializedName("code") val code: String?,
    )
}

/**
 * Serializes to a JSON object with one key, reward_id, holding rewardId.
 */
data class LoyaltyLionClaimRequest(
    @Expose @SerializedName("reward_id") val rewardId: String,
)
