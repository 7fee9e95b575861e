package co.belvirex.commonuicompose

import co.belvirex.commonuicompose.ui.Screen

/**
 * Equality of all fields decides whether rememberBelvirexAppState rebuilds its state.
 */
data class BelvirexAppUIState(
    val topLevelScreens: List<Screen>,
    val screens: List<Screen>,
    val isBottomNavEnabled: Boolean,
    val loading: Boolean = false,
    val error: String? = null
)
