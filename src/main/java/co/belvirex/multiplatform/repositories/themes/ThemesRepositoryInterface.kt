/*
 * A single read of ThemeColorsV1; colorPrimary may still be null when a theme exists.
 */
package co.belvirex.multiplatform.repositories.themes

import co.belvirex.multiplatform.models.themes.ThemeColorsV1

interface ThemesRepositoryInterface {
    /**
     * Null when the app has no first-generation theme.
     */
    fun getThemeColorsV1(): ThemeColorsV1?
}
