package co.belvirex.app.models.recharge

/** One Recharge charge of the customer, known by the id the skip and unskip calls take. */
data class Charge(val id: Int)
