/*
 * Sealed set of checkout failures in which each case supplies only a message, overriding
 * Exception's message property with a default text.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class CheckoutException() : Exception() {
    data class AbandonedCheckoutException(
        override val message: String = "No abandoned checkout"
    ) : CheckoutException()
    data class ApplyRewardException(
        override val message: String = "Failed to apply reward"
    ) : CheckoutException()
}
