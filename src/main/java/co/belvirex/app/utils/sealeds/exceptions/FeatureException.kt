/*
 * Groups feature failures; the base gives Exception no message, so each subtype overrides message,
 * and only InvalidSearchException requires callers to supply it.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class FeatureException : Exception() {
    data class LoadNotificationException(
        override val message: String = "Failed to load notifications"
    ) : FeatureException()

    data class PostReviewException(
        override val message: String = "Failed to post review"
    ) : FeatureException()

    data class InvalidSearchException(
        override val message: String
    ) : FeatureException()
}
