package co.belvirex.app.utils.pokos

import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.SubscriptionDiscountType

/**
 * One purchase choice for a product: its plan, and the price before and after the plan's
 * discount, formatted.
 */
data class SubscriptionOption(
    val id: String? = null,
    val label: String? = null,
    val purchaseType: PurchaseType,
    val subscriptionDiscountType: SubscriptionDiscountType? = null,
    val price: String,
    val discountedPrice: String? = null,
    val discountPercentage: Double? = null
)
