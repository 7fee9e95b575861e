package co.belvirex.commonuicompose.state

import co.belvirex.commonuicompose.ui.Screen

/**
 * Sealed so every navigation style is listed here; each subclass overrides screens to expose the
 * same list the base holds.
 */
sealed class NavigationState(open val screens: List<Screen>) {
    /** Navigation driven by a bottom tab bar. */
    data class BottomNavBarUIState(override val screens: List<Screen>) : NavigationState(screens)

    /** Navigation driven by a side drawer. */
    data class SideNavDrawerUIState(override val screens: List<Screen>) : NavigationState(screens)
}
