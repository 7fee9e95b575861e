/*
 * Holds home screen state and derives which navigation style applies from the navigation state's
 * subtype.
 */
package co.belvirex.commonuicompose.state

import co.belvirex.commonuicompose.theme.BelvirexComponents

data class HomeUIState(
    val theme: BelvirexComponents = BelvirexComponents(),
    val navigationState: NavigationState,
    val titleBarUIState: TitleBarUIState? = null
) {
    /**
     * Set once at construction; copy() with another navigationState runs the constructor again and
     * so recomputes both flags.
     */
    val navigateByBottomTab: Boolean = navigationState is NavigationState.BottomNavBarUIState
    val navigateBySideDrawer: Boolean = navigationState is NavigationState.SideNavDrawerUIState
}
