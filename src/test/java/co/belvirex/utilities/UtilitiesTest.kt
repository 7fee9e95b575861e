/*
 * Checks the small helpers with exact inputs and results: HMAC signing, null-tolerant BigDecimal
 * extensions, date parsing and string searching, merging query parameters into a URL, and
 * converting between Shopify global ids and raw ids, including the null, blank and empty cases.
 */
package co.belvirex.utilities

import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.isGreaterThan
import co.belvirex.utilities.extensions.kotlin.numbers.isZero
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.numbers.zeroIsNull
import co.belvirex.utilities.extensions.kotlin.strings.appendParamsToUrl
import co.belvirex.utilities.extensions.kotlin.strings.asDate
import co.belvirex.utilities.extensions.kotlin.strings.containsAny
import co.belvirex.utilities.extensions.kotlin.strings.countdownTimerDateFormat
import co.belvirex.utilities.extensions.kotlin.strings.getIfNotBlank
import co.belvirex.utilities.helpers.HmacSHA256Helper
import co.belvirex.utilities.helpers.IntentProvider
import co.belvirex.utilities.models.QueryParameters
import com.shopify.graphql.support.ID
import com.shopify.graphql.support.Node
import java.math.BigDecimal
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {

    @Test
    fun hmacSha256SignsLikeRfc4231() {
        // RFC 4231, test case 2
        assertEquals(
            "5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
            HmacSHA256Helper.encode("Jefe", "what do ya want for nothing?")
        )
    }

    @Test
    fun pricesCompareByValueWhateverTheirScale() {
        // 0.00 has scale 2, so BigDecimal.equals would not match ZERO; isZero must compare by
        // value, and a null receiver is not zero.
        assertTrue(BigDecimal("0.00").isZero())
        assertFalse((null as BigDecimal?).isZero())
        assertNull(BigDecimal("0.00").zeroIsNull())
        assertEquals(BigDecimal("19.90"), BigDecimal("19.90").zeroIsNull())
        // 10.50 and 10.5 are the same value, so neither is greater, and a null comparand also
        // gives false.
        assertFalse(BigDecimal("10.50").isGreaterThan(BigDecimal("10.5")))
        assertTrue(BigDecimal("10.51").isGreaterThan(BigDecimal("10.5")))
        assertFalse(BigDecimal.TEN.isGreaterThan(null))
        assertEquals(BigDecimal.ZERO, (null as BigDecimal?).orZero())
    }

    @Test
    fun stringsParseSearchAndSkipBlanks() {
        // A countdown metafield read in New York is 5 hours behind UTC in January.
        val date = "2030-01-01T10:00:00".asDate(countdownTimerDateFormat, TimeZone.getTimeZone("America/New_York"))
        // The string is read as New York time, so 10:00 there must give the instant of 15:00 UTC,
        // not 10:00 in the JVM's default zone.
        assertEquals(1893510000000L, date?.time)
        assertNull("tomorrow".asDate(countdownTimerDateFormat, TimeZone.getTimeZone("UTC")))
        assertTrue("checkout.shop.example.com".containsAny("paypal.com", "shop.example"))
        assertFalse("example.com".containsAny())
        assertNull("  ".getIfNotBlank())
        assertEquals("abc", "abc".getIfNotBlank())
        // safeLet runs the block only when every argument is non-null; otherwise it gives null.
        assertNull(safeLet("a", null as String?) { a, b -> a + b })
        assertEquals("ab", safeLet("a", "b") { a, b -> a + b })
    }

    @Test
    fun queryParametersOverrideByKeyAndAppendInOrder() {
        val redirect = QueryParameters(listOf("ref" to listOf("home"), "tag" to listOf("a", "b")))
        val override = QueryParameters(listOf("ref" to listOf("push")))
        // Traced: the URL's own q=1 stays first, tag keeps both values in order, and ref is
        // replaced by push and put after the kept keys; orEmpty(null) adds nothing.
        val merged = QueryParameters.add(QueryParameters.addOrReplace(redirect, override), QueryParameters.orEmpty(null))
        assertEquals(
            "https://shop.example/pages/x?q=1&tag=a&tag=b&ref=push",
            "https://shop.example/pages/x?q=1".appendParamsToUrl(merged).toString()
        )
    }

    @Test
    fun idsAndIntentsResolveToTheirFullForm() {
        val product = object : Node {
            override fun getGraphQlTypeName() = "Product"
            override fun getId() = ID("gid://shopify/Product/123")
        }
        // rawId keeps the part after the last slash of the node's global id, and toProductId
        // builds the product's global id back from that part.
        assertEquals("123", RawIdHelper.rawId(product))
        assertEquals("gid://shopify/Product/123", RawIdHelper.toProductId("123"))
        assertEquals("42", RawIdHelper.toRawSellingPlanId("gid://shopify/SellingPlan/42"))
        // A class name starting with a dot is completed by putting the package name in front.
        val intent = IntentProvider.getIntentFor("co.belvirex.app", ".cart.modules.cart.CartActivity")
        assertEquals("co.belvirex.app.cart.modules.cart.CartActivity", intent.component?.className)
    }
}
