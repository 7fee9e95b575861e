package co.belvirex.app.utils.enums.recharge

import java.io.Serializable

/** The purchase options of a Recharge product, parsed from its data. */
class RechargePurchaseOption : Serializable
