package co.belvirex.app.models.recharge

import java.io.Serializable

/** A Recharge product's image: the URL of its original size. */
data class RechargeImage(val original: String?) : Serializable
