/*
 * Computes keyed SHA-256 digests as hex text.
 */
package co.belvirex.utilities.helpers

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HmacSHA256Helper {
    private const val ALGORITHM = "HmacSHA256"

    /**
     * The HMAC-SHA256 of [data] under [key] (both UTF-8), as lowercase hex.
     */
    fun encode(key: String, data: String): String {
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), ALGORITHM))
        // Each of the 32 digest bytes becomes two hex digits, 64 characters in all; a negative
        // byte such as -1 prints as ff.
        return mac.doFinal(data.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
