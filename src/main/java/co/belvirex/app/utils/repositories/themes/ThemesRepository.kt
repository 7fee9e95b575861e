/*
 * Maps the merchant's configured theme options to first-generation theme colours: a fixed white
 * background and the merchant's primary colour. Without theme options it returns null.
 */
package co.belvirex.app.utils.repositories.themes

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.multiplatform.models.themes.ThemeColorsV1
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface

/**
 * The app's first-generation theme: the merchant's theme options. It sets no background colour,
 * so its screens are white.
 */
object ThemesRepository : ThemesRepositoryInterface {

    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration

    /**
     * The configuration is read on every call, so theme options loaded later are picked up.
     */
    override fun getThemeColorsV1(): ThemeColorsV1? = belvirexConfiguration.themeOptions?.let {
        ThemeColorsV1(colorBackground = "#FFFFFF", colorPrimary = it.merchantThemePrimary)
    }
}
