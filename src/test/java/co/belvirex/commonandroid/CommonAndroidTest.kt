/*
 * Checks that merchant colour strings parse: the six- and eight-digit hex forms give a colour,
 * while an empty string, the three-digit short form and a null string give null. It also checks
 * that isDark tells black from white.
 */
package co.belvirex.commonandroid

import android.graphics.Color
import co.belvirex.commonandroid.extensions.strings.asColor
import co.belvirex.commonandroid.extensions.strings.getAsColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonAndroidTest {

    @Test
    fun merchantColorsParseOrGiveNull() {
        assertEquals(Color.RED, "#FF0000".getAsColor())
        // With eight digits alpha comes first: 0x80 alpha over pure red.
        assertEquals(0x80FF0000.toInt(), "#80FF0000".getAsColor())
        assertNull("".getAsColor())
        assertNull("#FFF".getAsColor())
        assertNull((null as String?).asColor)
        assertTrue(isDark(Color.BLACK) && !isDark(Color.WHITE))
    }
}
