/*
 * The shell gets one of these two subtypes and branches on it. With BottomNavigation it navigates
 * through the bar's controller. With NavigationDrawer it calls openDrawer from a screen's
 * navigation icon.
 */
package co.belvirex.commonuicompose.ui

import androidx.navigation.NavHostController

/**
 * How the app shell lays out its top-level destinations: a bottom bar, or a drawer that the
 * screens open from their navigation icon.
 */
sealed class BelvirexNavigationType {
    /**
     * navController is nullable only so that EmptyState can exist, so code that navigates through
     * it has to handle null.
     */
    class BottomNavigation(val navController: NavHostController?) : BelvirexNavigationType() {
        companion object {
            /** Bottom navigation without a controller, for previews. */
            val EmptyState = BottomNavigation(null)
        }
    }

    class NavigationDrawer(
        val navController: NavHostController,
        drawerNavigationAction: () -> Unit
    ) : BelvirexNavigationType() {
        /**
         * The action passed in is stored unchanged, so calling openDrawer runs exactly the lambda
         * given at construction.
         */
        val openDrawer: () -> Unit = drawerNavigationAction
    }
}
