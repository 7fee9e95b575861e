package co.belvirex.app.models.recharge

/** The customer's charges and subscriptions, fetched together. */
data class ChargesAndSubscriptions(
    val charges: List<Charge>,
    val subscriptions: List<Subscription>,
)
