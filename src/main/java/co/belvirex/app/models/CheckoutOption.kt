package co.belvirex.app.models

import co.belvirex.commonui.enums.PaymentType

/**
 * Data class model to hold the payment type of a checkout option
 */
data class CheckoutOption(
    val paymentType: PaymentType
)
