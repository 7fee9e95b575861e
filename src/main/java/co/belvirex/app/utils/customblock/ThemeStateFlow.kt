/*
 * Snapshots the configuration's primary and accent colours on activation and clears them on
 * deactivation, so later theme changes appear only after reactivation. The colours are published
 * as the configuration holds them, unconverted and possibly null.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface

/**
 * Publishes the merchant's theme colours under the name "theme" while active.
 */
class ThemeStateFlow(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
) : VariableStateFlow<Map<String, String?>>("theme") {

    override fun activate() {
        mutableVariable.value = mapOf(
            "primary" to belvirexConfiguration.merchantThemePrimary,
            "accent" to belvirexConfiguration.merchantThemeAccent,
        )
    }

    override fun deactivate() {
        mutableVariable.value = null
    }
}
