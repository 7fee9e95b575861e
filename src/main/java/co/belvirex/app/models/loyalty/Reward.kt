package co.belvirex.app.models.loyalty

/**
 * A reward of the loyalty program: one the customer can buy with points, or (with its discount code)
 * one already claimed and not yet used.
 */
data class Reward(
    val id: String,
    val title: String,
    val pointsCost: Int,
    val discountCode: String? = null,
)
