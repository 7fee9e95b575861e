/*
 * Groups the failures that can occur while creating a checkout into one sealed hierarchy, so a
 * `when` over it can be checked for exhaustiveness. Each case is a data class whose tag and
 * message have default texts that callers may replace, and both values are handed to the base
 * constructor.
 */
package co.belvirex.app.utils.sealeds.exceptions

/**
 * The base passes message to Exception, while each case also overrides message and tag, so the
 * property getters return that case's own values.
 */
sealed class CheckoutCreationException(
    open val tag: String,
    message: String
) : Exception(message) {
    /**
     * As data classes, two instances with equal tag and message are equal, unlike ordinary
     * exceptions, which compare by identity.
     */
    data class CheckoutThrottleStarted(
        override val tag: String = "Checkout Creation Throttled Error",
        override val message: String = "Checkout creation was throttled"
    ) : CheckoutCreationException(tag, message)
    data class CheckoutThrottleTimedOut(
        override val tag: String = "Checkout Creation Polling Timeout Error",
        override val message: String = "Checkout creation was throttled beyond polling timeout"
    ) : CheckoutCreationException(tag, message)
    data class NetworkUnreachableException(
        override val tag: String = "Checkout Mutation Failed - Network Unreachable",
        override val message: String = "Unable to complete the checkout creation request"
    ) : CheckoutCreationException(tag, message)
    data class CallCanceledError(
        override val tag: String = "Checkout Creation Was Canceled",
        override val message: String = "Checkout creation was cancelled"
    ) : CheckoutCreationException(tag, message)
    data class GenericException(
        override val tag: String = "Checkout Creation Failed Error",
        override val message: String = "Unable to create a checkout"
    ) : CheckoutCreationException(tag, message)
    data class CompleteFreeCheckoutException(
        override val tag: String = "Complete Free Checkout Failed Error",
        override val message: String = "Failed to complete Free Checkout: checkout returned null"
    ) : CheckoutCreationException(tag, message)
    data class CheckoutThrottleQueueTokenNotFound(
        override val tag: String = "Checkout Creation Queue Token Not Found",
        override val message: String = "Token didn't come in the mutation"
    ) : CheckoutCreationException(tag, message)
    data class CheckoutThrottleQueueFailure(
        override val tag: String = "Checkout Creation Queue Polling Request Error",
        override val message: String = "Failure on the queue polling request"
    ) : CheckoutCreationException(tag, message)
}
