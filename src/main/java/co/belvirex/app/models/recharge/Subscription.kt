package co.belvirex.app.models.recharge

/** One Recharge subscription of the customer, known by the id the subscription calls take. */
data class Subscription(val id: Int)
