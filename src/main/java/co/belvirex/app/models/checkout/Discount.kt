/*
 * Models a discount as one of two kinds, a code discount or an automatic discount. Both carry an
 * optional code and value.
 */
package co.belvirex.app.models.checkout

import java.math.BigDecimal

sealed class Discount(
    open val code: String?,
    open val value: BigDecimal?,
    open val applicable: Boolean? = null
) {
    data class CodeDiscount(
        override val code: String?,
        override val value: BigDecimal?,
        override val applicable: Boolean?
    ) : Discount(code, value, applicable)

    /**
     * No applicable flag is passed, so it stays null.
     */
    data class AutomaticDiscount(
        override val code: String?,
        override val value: BigDecimal?,
    ) : Discount(code, value)
}
