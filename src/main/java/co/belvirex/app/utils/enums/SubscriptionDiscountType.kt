/*
 * Computes a subscription price from a discount amount: percentage scales the current price,
 * amount-off subtracts from it, and fixed price returns the amount itself.
 */
package co.belvirex.app.utils.enums

import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import java.math.BigDecimal

enum class SubscriptionDiscountType {
    PERCENTAGE,
    FIXED_AMOUNT_OFF,
    FIXED_PRICE;

    fun getDiscountedPrice(discountAmount: BigDecimal, currentPrice: BigDecimal? = null) = when (this) {
        PERCENTAGE -> {
            // Truncates first: 15.9 means 15 percent.
            val discount = discountAmount.toInt().toDouble() / 100
            (currentPrice?.times(BigDecimal(1 - discount))).orZero()
        }
        FIXED_AMOUNT_OFF -> (currentPrice?.minus(discountAmount)).orZero()
        FIXED_PRICE -> discountAmount.orZero()
    }
}
