/*
 * Describes one purchase option for a product: its purchase type, its formatted prices and the
 * plan's discount. The secondary constructor builds a Recharge plan and leaves id and label null,
 * so getFrequency falls back to the delivery interval.
 */
package co.belvirex.app.utils.pokos

import co.belvirex.app.R
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.SubscriptionDiscountType
import co.belvirex.app.utils.enums.recharge.RechargeOrderIntervalUnit
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

/**
 * One purchase choice for a product: its plan, and the price before and after the plan's
 * discount, formatted. A Shopify selling plan is named by its label; a Recharge plan by its
 * delivery interval.
 */
data class SubscriptionOption(
    val id: String? = null,
    val label: String? = null,
    val purchaseType: PurchaseType,
    val subscriptionDiscountType: SubscriptionDiscountType? = null,
    val price: String,
    val discountedPrice: String? = null,
    val discountPercentage: Double? = null,
    val orderIntervalUnit: RechargeOrderIntervalUnit? = null,
    val orderIntervalFrequency: Int? = null
) {

    /** A Recharge plan: every [orderIntervalFrequency] [orderIntervalUnit], [discountAmount] percent off. */
    constructor(
        purchaseType: PurchaseType,
        price: String,
        discountedPrice: String?,
        orderIntervalUnit: RechargeOrderIntervalUnit?,
        orderIntervalFrequency: Int,
        discountAmount: Double?
    ) : this(
        purchaseType = purchaseType,
        subscriptionDiscountType = SubscriptionDiscountType.PERCENTAGE.takeIf { discountAmount != null },
        price = price,
        discountedPrice = discountedPrice,
        discountPercentage = discountAmount,
        orderIntervalUnit = orderIntervalUnit,
        orderIntervalFrequency = orderIntervalFrequency
    )

    /**
     * Reads subscriptionDiscountType. The secondary constructor sets it to PERCENTAGE only when a
     * discount amount is given, and to null otherwise.
     */
    val discountType: SubscriptionDiscountType?
        get() = subscriptionDiscountType

    /** The plan's raw discount value: a percentage, an amount off or a fixed price. */
    val discountAmount: Double?
        get() = discountPercentage

    /**
     * A label always wins. Otherwise the interval text is built only when the unit and the
     * frequency are both set, and the result is null if either is missing. The unit is written by
     * formatUnit for a frequency of 1 and by toString for any other, so a frequency of 3 uses
     * toString.
     */
    fun getFrequency(resourceRepository: ResourceRepositoryInterface): String? =
        label ?: safeLet(orderIntervalUnit, orderIntervalFrequency) { unit, frequency ->
            resourceRepository.getString(R.string.subscriptions_every, frequency, if (frequency == 1) unit.formatUnit() else unit.toString())
        }
}
