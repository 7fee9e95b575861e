package co.belvirex.commonuicompose.state

import co.belvirex.commondomain.pokos.themes.NavItemConfig

/**
 * Display model for the app title bar.
 *
 * @param start Optional left-side navigation item configuration.
 * @param center Optional center configuration.
 * @param end Optional right-side navigation item configuration.
 */
data class TitleBarUIState(
    val start: NavItemConfig? = null,     // optional nav item on the left
    val center: NavItemConfig.NavItemTitleBarCenter? = null,   // optional center content
    val end: NavItemConfig? = null        // optional nav item on the right
)
