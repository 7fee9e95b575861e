/*
 * Closed set of authentication failures; each case has a default message, so it can be thrown
 * without arguments.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class AuthenticationException : Exception() {
    /**
     * Because these are data classes, two instances with the same message compare equal.
     */
    data class IdentifyCustomerException(override val message: String = "Unable to identify customer") : AuthenticationException()
    data class IdentifyUserException(override val message: String = "Failed to identify user to device") : AuthenticationException()
    data class InvalidAuthTokenException(override val message: String = "Auth token is invalid or expired. Failed to authorize user") : AuthenticationException()
}
