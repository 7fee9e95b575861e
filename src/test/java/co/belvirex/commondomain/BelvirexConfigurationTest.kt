/*
 * Checks that account creation is on by default and that only a theme option of "disabled" turns
 * it off.
 */
package co.belvirex.commondomain

import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.settings.Settings
import co.belvirex.commondomain.themeoptions.ThemeOptions
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BelvirexConfigurationTest {

    @After
    fun tearDown() {
        // The configuration object keeps app beyond one test, so it is reset to null here.
        BelvirexConfiguration.app = null
    }

    @Test
    fun onlyADisabledAccountOptionTurnsAccountCreationOff() {
        // With app null, account creation counts as enabled.
        assertTrue(BelvirexConfiguration.isAccountCreationEnabled)

        BelvirexConfiguration.app = App().apply {
            settings = Settings().apply { themeOptions = ThemeOptions().apply { account = "disabled" } }
        }
        assertFalse(BelvirexConfiguration.isAccountCreationEnabled)
    }
}
