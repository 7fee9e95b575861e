/*
 * Decodes CorePageOverrides from JSON and checks toMap(): the map is keyed by each page's id, not
 * by its JSON key, so cart becomes cart-page, and pdp, which has no id, is dropped.
 */
package co.belvirex.multiplatform

import co.belvirex.multiplatform.models.appconfig.CorePageOverrides
import co.belvirex.multiplatform.models.pages.PageResponse
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class CorePageOverridesTest {

    @Test
    fun overriddenPagesAreKeyedByTheirIdAndPagesWithoutIdAreLeftOut() {
        val overrides = Json.decodeFromString<CorePageOverrides>(
            """{"cart":{"id":"cart-page"},"post-purchase":{"id":"thanks"},"pdp":{}}"""
        )

        assertEquals(
            mapOf("cart-page" to PageResponse("cart-page"), "thanks" to PageResponse("thanks")),
            overrides.toMap()
        )
    }
}
