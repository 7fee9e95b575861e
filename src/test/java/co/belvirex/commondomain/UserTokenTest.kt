/*
 * Checks when a UserToken counts as expired: an expiry in the past, no token at all, or an expiry
 * that cannot be parsed all count.
 */
package co.belvirex.commondomain

import co.belvirex.commondomain.commerce.UserToken
import co.belvirex.commondomain.commerce.isExpired
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UserTokenTest {

    /**
     * Formats a moment offset from now in the token's own format with Locale.US; for example,
     * -60_000 gives an expiry one minute ago.
     */
    private fun tokenExpiringIn(millis: Long) = UserToken(
        "access-token",
        SimpleDateFormat(UserToken.EXPIRES_AT_FORMAT, Locale.US).format(Date(System.currentTimeMillis() + millis))
    )

    @Test
    fun tokenWhoseExpiryHasPassedIsExpired() {
        assertTrue(tokenExpiringIn(-60_000).isExpired())
    }

    @Test
    fun tokenWhoseExpiryIsAheadIsNotExpired() {
        assertFalse(tokenExpiringIn(3_600_000).isExpired())
    }

    @Test
    fun noTokenOrAnUnreadableExpiryCountsAsExpired() {
        assertTrue((null as UserToken?).isExpired())
        // An expiry that does not fit the format counts as expired rather than throwing.
        assertTrue(UserToken("access-token", "next week").isExpired())
    }
}
