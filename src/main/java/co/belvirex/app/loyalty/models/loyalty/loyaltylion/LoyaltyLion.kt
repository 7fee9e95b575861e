/*
 * Adapts a LoyaltyLion customer's points and VIP tier to the app's Loyalty model, keeping all
 * three values nullable.
 */
package co.belvirex.app.loyalty.models.loyalty.loyaltylion

import co.belvirex.commondomain.models.Loyalty
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

/**
 * A customer's standing in a LoyaltyLion program: points and VIP tier, with the points the tier
 * reaches up to.
 */
data class LoyaltyLion(
    val pointsBalance: Int?,
    override val vipTierName: String?,
    val vipTierMax: Double?,
) : Loyalty {

    /**
     * toInt truncates toward zero, so a max of 1499.9 gives 1499.
     */
    val vipTierMaxAsInt: Int
        get() = vipTierMax?.toInt().orZero()
}
