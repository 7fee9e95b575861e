/*
 * Any graph extending this must be able to supply ThemeV2Colors through that getter.
 */
package co.belvirex.app.di.app

import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * The theme colours that feature graphs take from the app's graph.
 */
interface ThemesComponent {
    val themeV2Colors: ThemeV2Colors
}
