package co.belvirex.app.models.recharge

import java.io.Serializable

/** A Recharge product's images, as the Recharge product data gives them. */
data class RechargeImage(val image: Map<String, Any?>?) : Serializable
