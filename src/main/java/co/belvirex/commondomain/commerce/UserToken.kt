/*
 * A customer token with its expiry string, and a check that parses that string with
 * EXPIRES_AT_FORMAT to decide whether the token has expired.
 */
package co.belvirex.commondomain.commerce

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A customer access token and the moment it expires, written as [EXPIRES_AT_FORMAT] (the app's
 * shared date format, e.g. 2026-12-14T10:00:00Z).
 */
data class UserToken(
    val token: String,
    val expiresAt: String
) {
    companion object {
        const val EXPIRES_AT_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX"
    }
}

/**
 * No token, or an expiry that cannot be read, counts as expired.
 */
fun UserToken?.isExpired(): Boolean {
    val expiresAt = this?.expiresAt?.let {
        try {
            // A new SimpleDateFormat is made on every call; Locale.US keeps parsing independent of
            // the device locale, and a parse failure becomes null.
            SimpleDateFormat(UserToken.EXPIRES_AT_FORMAT, Locale.US).parse(it)
        } catch (e: Exception) {
            null
        }
    } ?: return true
    // An expiry equal to the current moment is not after it, so it already counts as expired.
    return !expiresAt.after(Date())
}
