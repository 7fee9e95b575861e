package co.belvirex.app.models.cart

import java.math.BigDecimal

/**
 * What protecting the current cart costs, as quoted by the order protection integration.
 */
data class OrderProtectionQuote(
    val quoteId: String?,
    val premium: BigDecimal,
    val currency: String?
)
