/*
 * Models a missing Firebase token error, passing its default message to Exception.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class FirebaseTokenException(message: String) : Exception(message) {
    data class TokenNullOrEmptyException(override val message: String = "Firebase token null or blank") :
        FirebaseTokenException(message)
}
