/*
 * Holds the navigation state for a Compose app and drives its NavHostController. It takes the
 * top-level screens from BelvirexAppUIState and decides whether they appear in a bottom bar or a
 * drawer. Composable getters follow the current back stack entry, so reading them recomposes the
 * caller after each navigation. The navigate methods wrap controller calls: top-level moves save
 * and restore state, and other moves only fire from a resumed entry.
 */
package co.belvirex.commonuicompose

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import co.belvirex.commonuicompose.ui.Screen
import co.belvirex.commonuicompose.ui.BelvirexNavigationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BelvirexAppState(
    val context: Context,
    val navController: NavHostController,
    val scope: CoroutineScope,
    val drawerState: DrawerState,
    val scaffoldState: ScaffoldState,
    private val belvirexAppUIState: BelvirexAppUIState
) {
    private var topLevelScreensState = mutableStateOf(belvirexAppUIState.topLevelScreens)

    /**
     * Built once when the object is created, from the initial screen list.
     */
    private val topLevelDestinations = topLevelScreens.map { it.destination }

    val startDestination = topLevelDestinations.firstOrNull { it == "home" } ?: "home"

    val topLevelScreens
        get() = topLevelScreensState.value

    private fun setTopLevelScreens(screens: List<Screen>) {
        topLevelScreensState.value = screens
    }

    private val currentDestination: String?
        get() = navController.currentDestination?.route

    val selectedDestination: String
        /**
         * Before the back stack has an entry, this falls back to the start destination.
         */
        @Composable get() = currentBackStackEntryDestination ?: startDestination

    private val currentBackStackEntryDestination: String?
        @Composable get() = currentBackStackEntry.value?.destination?.route

    private val currentBackStackEntry: State<NavBackStackEntry?>
        /**
         * Reading this inside composition subscribes the caller to back stack changes.
         */
        @Composable get() = navController.currentBackStackEntryAsState()

    val navigationType: BelvirexNavigationType
        get() =
            if (topLevelScreens.size <= 5 && belvirexAppUIState.isBottomNavEnabled) {
                BelvirexNavigationType.BottomNavigation(
                    navController
                )
            } else BelvirexNavigationType.NavigationDrawer(
                navController,
                drawerNavigationAction = {
                    scope.launch { drawerState.open() }
                }
            )

    val shouldShowNavComponent: Boolean
        /**
         * A null route is not in the list, so the nav component stays hidden.
         */
        @Composable get() = topLevelDestinations.contains(currentBackStackEntryDestination)

    // BottomNav navigation preserves state by popping all the way back to the start destination.
    fun navigateToTopLevelDestination(destination: String) {
        // Tapping the tab you are already on does not navigate.
        if (destination != currentDestination) {
            navController.navigate(destination) {
                // Pops back to the graph's start and saves the state of the entries removed.
                popUpTo(navController.graph.startDestinationId) {
                    saveState = true
                }
                // Stops a second copy of the destination from stacking on top, and brings back its
                // saved state.
                launchSingleTop = true
                restoreState = true
            }
        }
    }

    // Primary navigation
    fun navigateToDestination(
        destination: String,
        from: NavBackStackEntry
    ) {
        // In order to discard duplicated navigation events, we check the Lifecycle
        if (from.isLifecycleResumed()) {
            navController.navigate(destination)
        }
    }

    // Back button navigation
    fun navigateBack(popBackStack: Boolean) {
        // True pops one entry off the back stack. False uses navigateUp.
        if (popBackStack) {
            navigateBackToTop()
        } else {
            navigateUp()
        }
    }

    private fun navigateBackToTop() {
        navController.popBackStack()
    }

    private fun navigateUp() {
        navController.navigateUp()
    }
}
