/*
 * Builds the app's root screen from a BelvirexAppUIState by deriving a state holder and reading
 * its navigation values, controller and callbacks once per composition. Inside the theme, the
 * navigation type picks the layout: a scaffold with a bottom bar, or a scaffold wrapping a modal
 * drawer. Both layouts host the same BelvirexNavHost with the same controller and callbacks, so
 * navigation behaves alike and only the chrome differs. Two previews render each layout from the
 * shared screens list.
 */
package co.belvirex.commonuicompose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import co.belvirex.commonuicompose.components.BelvirexBottomNavigationBar
import co.belvirex.commonuicompose.components.BelvirexModalNavigationDrawer
import co.belvirex.commonuicompose.components.BelvirexModalSheetContent
import co.belvirex.commonuicompose.components.BelvirexNavHost
import co.belvirex.commonuicompose.components.BelvirexScaffold
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.ui.BelvirexNavigationType
import co.belvirex.commonuicompose.ui.screens
import kotlinx.coroutines.launch

@Composable
fun BelvirexApp(
    belvirexAppUIState: BelvirexAppUIState,
    modifier: Modifier = Modifier
) {
    // Every value below is read from this holder, so the holder decides the navigation type,
    // destinations and visibility.
    val state = rememberBelvirexAppState(belvirexAppUIState)

    val context = state.context
    // This coroutine scope is needed because closing the drawer is a suspending call that a click
    // lambda cannot make directly.
    val scope = state.scope
    val scaffoldState = state.scaffoldState
    val drawerState = state.drawerState

    val navigationType = state.navigationType
    val navController = state.navController
    // Bound references to the holder's methods, so callbacks from the bars and the nav host route
    // back into the holder.
    val navigateToTopLevelDestination = state::navigateToTopLevelDestination
    val navigateToDestination = state::navigateToDestination
    val onBackPress = state::navigateBack
    val topLevelScreens = state.topLevelScreens
    val startDestination = state.startDestination
    // Passed to both the bottom bar and the drawer sheet, so each one can mark the current
    // top-level screen.
    val selectedDestination = state.selectedDestination

    BelvirexTheme {
        // Any navigation type other than these two falls to the empty branch, leaving nothing
        // inside the theme.
        when (navigationType) {
            is BelvirexNavigationType.BottomNavigation -> {
                // The bar animates in and out as shouldShowNavComponent changes. A screen with a
                // null destination ignores the click. innerPadding keeps the nav host clear of the
                // bar.
                BelvirexScaffold(
                    modifier = modifier,
                    scaffoldState = scaffoldState,
                    topBar = {},
                    bottomBar = {
                        AnimatedVisibility(
                            visible = state.shouldShowNavComponent,
                            content = {
                                BelvirexBottomNavigationBar(
                                    topLevelScreens = topLevelScreens,
                                    selectedDestination = selectedDestination,
                                    onClick = { screen ->
                                        screen.destination?.let { it -> navigateToTopLevelDestination(it) }
                                    }
                                )
                            }
                        )
                    },
                    content = { innerPadding ->
                        BelvirexNavHost(
                            navController = navController,
                            navigationType = navigationType,
                            context = context,
                            startDestination = startDestination,
                            onDestinationSelected = navigateToDestination,
                            onBackPress = onBackPress,
                            modifier = Modifier.padding(innerPadding),
                        )
                    }
                )
            }

            is BelvirexNavigationType.NavigationDrawer -> {
                // No bottom bar here: the drawer wraps the nav host, and the scaffold's
                // innerPadding is applied to the host inside the drawer.
                BelvirexScaffold(
                    modifier = modifier,
                    scaffoldState = scaffoldState,
                    topBar = {},
                    content = { innerPadding ->
                        BelvirexModalNavigationDrawer(
                            drawerContent = {
                                BelvirexModalSheetContent(
                                    topLevelScreens = topLevelScreens,
                                    selectedDestination = selectedDestination,
                                    onClick = { screen ->
                                        scope.launch {
                                            // launch returns at once, so navigation starts while
                                            // the drawer is still closing. The close is launched
                                            // even when the screen has no destination.
                                            drawerState.close()
                                        }
                                        screen.destination?.let { it ->
                                            navigateToTopLevelDestination(it)
                                        }
                                    }
                                )
                            },

                            content = {
                                BelvirexNavHost(
                                    navController = navController,
                                    navigationType = navigationType,
                                    context = context,
                                    startDestination = startDestination,
                                    onDestinationSelected = navigateToDestination,
                                    onBackPress = onBackPress,
                                    modifier = Modifier.padding(innerPadding),
                                )
                            },
                            drawerState = drawerState
                        )
                    },
                )
            }

            else -> {}
        }
    }
}

@Preview
@Composable
fun BelvirexNavigationDrawerPreview() {
    // With the bottom bar disabled the screens are reached through the drawer.
    BelvirexApp(
        BelvirexAppUIState(
            topLevelScreens = screens,
            screens = screens,
            isBottomNavEnabled = false
        )
    )
}

@Preview
@Composable
fun BelvirexBottomNavigationPreview() {
    // subList(0, 5) makes the first five screens top-level and throws IndexOutOfBoundsException if
    // screens has fewer than five entries.
    BelvirexApp(
        BelvirexAppUIState(
            topLevelScreens = screens.subList(0, 5),
            screens = screens,
            isBottomNavEnabled = true
        )
    )
}
