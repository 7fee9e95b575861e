/*
 * Builds the app's shared navigation chrome with Material 3: a themed top app bar, a bottom
 * navigation bar, a modal drawer with its sheet and items, and the navigation host with its
 * routes. The bottom bar and the drawer sheet both take a list of Screen plus a selected
 * destination string, highlight the item whose destination equals that string, and hand the tapped
 * Screen back through onClick, so the caller owns both the selection state and the actual
 * navigation. BelvirexNavHost builds its routes through belvirexNavGraph, and addHomeGraph
 * registers the same screen composables for callers assembling their own graph. Colors, shapes,
 * spacing and elevation are read from BelvirexTheme each time these composables run.
 */
package co.belvirex.commonuicompose.components

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemColors
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.ui.AccountScreen
import co.belvirex.commonuicompose.ui.CartScreen
import co.belvirex.commonuicompose.ui.CollectionsScreen
import co.belvirex.commonuicompose.ui.HomeScreen
import co.belvirex.commonuicompose.ui.NotificationsScreen
import co.belvirex.commonuicompose.ui.OrdersScreen
import co.belvirex.commonuicompose.ui.Screen
import co.belvirex.commonuicompose.ui.BelvirexNavigationType
import co.belvirex.commonuicompose.ui.screens
import co.belvirex.commonuicompose.ui.topLevelScreens

/**
 * Functions responsible for the navigation elements that stay mostly the same across
 * different screens.
 */

//region Top App Bar
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BelvirexTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    @DrawableRes navigationIcon: Int? = null,
    onNavigationClick: (() -> Unit)? = null,
    @DrawableRes primaryActionIcon: Int? = null,
    primaryActionIconOnClick: (() -> Unit)? = null,
    includeMoreIcon: Boolean? = null,
    moreIconOnClick: (() -> Unit)? = null
) {
    // Each optional slot draws something only when its icon resource and its click handler are
    // both non-null; if either is missing the slot stays empty and no button is created.
    TopAppBar(modifier = modifier, navigationIcon = {
        if (navigationIcon != null) {
            // A navigationIcon given without onNavigationClick shows nothing, because the icon
            // exists only inside the IconButton that needs the handler.
            onNavigationClick?.let {
                IconButton(onClick = it) {
                    // With a null contentDescription, accessibility services get no spoken label
                    // for this button.
                    Icon(painter = painterResource(id = navigationIcon), contentDescription = null)
                }
            }
        }
    }, title = {
        Text(text = title, color = BelvirexTheme.colors.textColors.primaryText)
    }, actions = {
        if (primaryActionIcon != null) {
            // The 16dp padding sits outside the IconButton, so each action takes up more room in
            // the actions row than the button itself.
            primaryActionIconOnClick?.let { onClick ->
                IconButton(
                    modifier = Modifier.padding(16.dp), onClick = onClick
                ) {
                    Icon(painter = painterResource(id = primaryActionIcon), contentDescription = null)
                }
            }
        }
        if (includeMoreIcon != null) {
            // The overflow icon appears when includeMoreIcon holds any non-null value and
            // moreIconOnClick is set; its tint comes from the bottom-nav default tab color, not
            // the top bar colors.
            moreIconOnClick?.let { onClick ->
                IconButton(
                    modifier = Modifier.padding(16.dp), onClick = onClick
                ) {
                    Icon(
                        Icons.Filled.MoreVert,
                        contentDescription = "More",
                        tint = BelvirexTheme.components.bottomNav.tabDefaultColor
                    )
                }
            }
        }
    }, colors = TopAppBarDefaults.smallTopAppBarColors(
        containerColor = BelvirexTheme.colors.themeColors.primaryColor,
        titleContentColor = BelvirexTheme.colors.themeColors.accentColor
    )
    )
}
//endregion.

//region Bottom Navigation Bar
@Composable
fun BelvirexNavigationBar(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // The Surface supplies the bar background, the default content color its children inherit, and
    // the Material default tonal elevation.
    Surface(
        modifier = modifier,
        color = BelvirexTheme.components.bottomNav.tabBarBackgroundColor,
        contentColor = BelvirexTheme.components.bottomNav.tabActiveColor,
        tonalElevation = NavigationBarDefaults.Elevation
    ) {
        // The row fills the width and is padded by the navigation bar window insets, so items stay
        // clear of the system bar. It has a fixed 80dp height and uses selectableGroup, so
        // accessibility treats the items as one set of options. Items are spaced by the theme
        // gutter and aligned to the top.
        Row(
            Modifier
                .fillMaxWidth()
                .windowInsetsPadding(NavigationBarDefaults.windowInsets)
                .height(80.dp)
                .selectableGroup(),
            horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.gutter),
            verticalAlignment = Alignment.Top,
            content = content
        )
    }
}

/**
 * Wraps NavigationBarItem with the theme's tab colors. The RowScope receiver means it can only be
 * called inside a Row scope such as the content lambda of BelvirexNavigationBar.
 */
@Composable
fun RowScope.BelvirexNavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    alwaysShowLabel: Boolean = true
) {
    // The selected indicator is the active tab color at alpha 0.01 composited over the standard
    // shadow color, so it is almost exactly the shadow color. With an opaque shadow, a channel of
    // 1.0 over 0.5 gives 0.01 × 1.0 + 0.99 × 0.5 = 0.505.
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = icon,
        modifier = modifier,
        enabled = enabled,
        label = label,
        alwaysShowLabel = alwaysShowLabel,
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = BelvirexTheme.components.bottomNav.tabActiveColor,
            selectedTextColor = BelvirexTheme.components.bottomNav.tabActiveColor,
            indicatorColor = BelvirexTheme.components.bottomNav.tabActiveColor.copy(alpha = 0.01f)
                .compositeOver(BelvirexTheme.colors.shadowColors.standardShadow),
            unselectedIconColor = BelvirexTheme.components.bottomNav.tabDefaultColor,
            unselectedTextColor = BelvirexTheme.components.bottomNav.tabDefaultColor
        )
    )
}

/**
 * Makes one item per Screen in list order and marks an item selected by plain string equality
 * between selectedDestination and screen.destination. If two screens share a destination, both are
 * highlighted. A Screen with a null icon gets an empty icon slot, and an empty label is passed as
 * a null label, so no text row is reserved.
 */
@Composable
fun BelvirexBottomNavigationBar(
    topLevelScreens: List<Screen>,
    selectedDestination: String,
    modifier: Modifier = Modifier,
    onClick: (Screen) -> Unit
) {
    BelvirexNavigationBar(modifier) {
        // onClick gets the whole Screen rather than its destination, so the caller decides how to
        // navigate and what to store as the new selection.
        topLevelScreens.forEach { screen ->
            BelvirexNavigationBarItem(selected = selectedDestination == screen.destination,
                onClick = { onClick(screen) },
                icon = {
                    screen.icon?.let { Icon(painter = painterResource(id = it), contentDescription = screen.label) }
                },
                label = if (screen.label.isNotEmpty()) {
                    { Text(text = screen.label) }
                } else null)
        }
    }
}
//endregion

//region Navigation Drawer
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BelvirexModalNavigationDrawer(
    drawerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    drawerState: DrawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
) {
    // When the caller passes no drawerState, the default is remembered at this call site and
    // starts closed. Only a caller that passes its own state can open or close the drawer from
    // outside, using DrawerState's suspend open and close.
    ModalNavigationDrawer(
        modifier = modifier,
        drawerState = drawerState,
        drawerContent = drawerContent,
        content = content
    )
}

/**
 * The defaults read the theme when the sheet is composed. drawerElevation is passed as tonal
 * elevation, which tints the sheet's color rather than adding a shadow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BelvirexModalDrawerSheet(
    modifier: Modifier = Modifier,
    drawerShape: Shape = BelvirexTheme.shapes.modal,
    drawerElevation: Dp = BelvirexTheme.elevation.default,
    drawerContainerColor: Color = BelvirexTheme.colors.themeColors.primaryColor,
    drawerContentColor: Color = BelvirexTheme.colors.themeColors.accentColor,
    content: @Composable ColumnScope.() -> Unit
) {
    ModalDrawerSheet(
        modifier = modifier,
        drawerShape = drawerShape,
        drawerContainerColor = drawerContainerColor,
        drawerContentColor = drawerContentColor,
        drawerTonalElevation = drawerElevation,
        content = content
    )
}

/**
 * Uses the same selection rule as the bottom bar: an item is selected when its destination string
 * equals selectedDestination. Unlike the bottom bar, the label is always passed, even when empty,
 * and a null icon is passed straight to the item.
 */
@Composable
fun BelvirexModalSheetContent(
    topLevelScreens: List<Screen>,
    selectedDestination: String,
    modifier: Modifier = Modifier,
    onClick: (Screen) -> Unit
) {
    BelvirexModalDrawerSheet(modifier) {
        topLevelScreens.forEach { screen ->
            BelvirexNavigationDrawerItem(
                label = screen.label,
                selected = selectedDestination == screen.destination,
                onClick = { onClick(screen) },
                icon = screen.icon
            )
        }
    }
}

/**
 * The default colors give the selected and unselected states the same badge color, so selection
 * changes only the icon, text and container colors.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BelvirexNavigationDrawerItem(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    shape: Shape = BelvirexTheme.shapes.default,
    colors: NavigationDrawerItemColors = NavigationDrawerItemDefaults.colors(
        selectedIconColor = BelvirexTheme.colors.themeColors.accentColor,
        selectedContainerColor = BelvirexTheme.colors.fixedColors.standardShadow,
        selectedTextColor = BelvirexTheme.colors.textColors.primaryText,
        unselectedIconColor = BelvirexTheme.colors.fixedColors.secondaryIcon,
        unselectedContainerColor = BelvirexTheme.colors.themeColors.primaryColor,
        unselectedTextColor = BelvirexTheme.colors.textColors.secondaryText,
        selectedBadgeColor = BelvirexTheme.colors.fixedColors.loading,
        unselectedBadgeColor = BelvirexTheme.colors.fixedColors.loading
    )
) {
    // The icon lambda is always supplied, so a null icon still gives an empty icon slot rather
    // than dropping it.
    NavigationDrawerItem(
        modifier = modifier,
        icon = { if (icon != null) Icon(painter = painterResource(icon), contentDescription = null) },
        label = { Text(label) },
        selected = selected,
        onClick = onClick,
        shape = shape,
        colors = colors
    )
}
//endregion

//region Navigation Host
@Composable
fun BelvirexNavHost(
    context: Context,
    navController: NavHostController,
    navigationType: BelvirexNavigationType,
    startDestination: String,
    onDestinationSelected: (String, navBackStackEntry: NavBackStackEntry) -> Unit,
    onBackPress: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // startDestination has to name one of the routes that belvirexNavGraph registers for the host
    // to open on a screen.
    NavHost(
        navController = navController, startDestination = startDestination, modifier = modifier
    ) {
        belvirexNavGraph(context, navigationType, onDestinationSelected, onBackPress)
    }
}

/**
 * Registers routes by position in screens, indexes 0 to 5. If the list has fewer than six entries,
 * building the graph throws IndexOutOfBoundsException, and an entry with a null destination just
 * gets no route. Each screen receives a lambda that passes the chosen destination along with the
 * back stack entry of the screen it was picked from, so onDestinationSelected knows both the
 * target and the origin.
 */
private fun NavGraphBuilder.belvirexNavGraph(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String, navBackStackEntry: NavBackStackEntry) -> Unit,
    onBackPress: (Boolean) -> Unit
) {
    // Here, from is the NavBackStackEntry of this route's instance. The forwarding lambda captures
    // it, so every later selection on this screen reports the same origin entry.
    screens[0].destination?.let {
        composable(it) { from ->
            HomeScreen(
                context,
                navigationType = navigationType,
                { destination -> onDestinationSelected(destination, from) },
                onBackPress
            )
        }
    }

    screens[1].destination?.let {
        composable(it) { from ->
            CollectionsScreen(
                context,
                navigationType = navigationType,
                { destination -> onDestinationSelected(destination, from) },
                onBackPress
            )
        }
    }

    screens[2].destination?.let {
        composable(it) { from ->
            AccountScreen(
                context,
                navigationType = navigationType,
                { destination -> onDestinationSelected(destination, from) },
                onBackPress
            )
        }
    }

    screens[3].destination?.let {
        composable(it) { from ->
            CartScreen(
                context,
                navigationType = navigationType,
                { destination -> onDestinationSelected(destination, from) },
                onBackPress
            )
        }
    }

    screens[4].destination?.let {
        composable(it) { from ->
            NotificationsScreen(
                context,
                navigationType = navigationType,
                { destination -> onDestinationSelected(destination, from) },
                onBackPress
            )
        }
    }

    // Index 5 is the highest one read. Any further entries in screens get no route from this
    // builder.
    screens[5].destination?.let {
        composable(it) { from ->
            OrdersScreen(
                context,
                navigationType = navigationType,
                { destination -> onDestinationSelected(destination, from) },
                onBackPress
            )
        }
    }

    // Product route; so far it only reads the product id argument
    val productIdArgument = "productId"
    // The route template puts productId in the path and types it as Long, so a path such as
    // product/42 yields productId 42. requireNotNull throws IllegalArgumentException if the entry
    // carries no arguments bundle.
    composable("product/{$productIdArgument}",
        arguments = listOf(navArgument(productIdArgument) { type = NavType.LongType })) { navBackStackEntry ->
        val productId = requireNotNull(navBackStackEntry.arguments).getLong(productIdArgument)
    }
}

/**
 * Public counterpart of belvirexNavGraph that adds the same six screen composables to a caller's
 * own NavGraphBuilder. It reads topLevelScreens instead of screens and passes the callbacks by
 * name. The same index and null-destination rules apply.
 */
fun NavGraphBuilder.addHomeGraph(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String, navBackStackEntry: NavBackStackEntry) -> Unit,
    onBackPress: (Boolean) -> Unit
) {
    // The destinations registered here should match those shown by BelvirexBottomNavigationBar and
    // BelvirexModalSheetContent, since a tapped Screen is navigated to by its destination.
    topLevelScreens[0].destination?.let {
        composable(it) { from ->
            HomeScreen(
                context, navigationType,
                onDestinationSelected = { destination ->
                    onDestinationSelected(destination, from)
                },
                onBackPress = onBackPress
            )
        }
    }

    topLevelScreens[1].destination?.let {
        composable(it) { from ->
            CollectionsScreen(
                context, navigationType,
                onDestinationSelected = { destination ->
                    onDestinationSelected(destination, from)
                },
                onBackPress = onBackPress
            )
        }
    }

    topLevelScreens[2].destination?.let {
        composable(it) { from ->
            AccountScreen(
                context, navigationType,
                onDestinationSelected = { destination ->
                    onDestinationSelected(destination, from)
                },
                onBackPress = onBackPress
            )
        }
    }

    topLevelScreens[3].destination?.let {
        composable(it) { from ->
            CartScreen(
                context, navigationType,
                onDestinationSelected = { destination ->
                    onDestinationSelected(destination, from)
                },
                onBackPress = onBackPress
            )
        }
    }

    topLevelScreens[4].destination?.let {
        composable(it) { from ->
            NotificationsScreen(
                context, navigationType,
                onDestinationSelected = { destination ->
                    onDestinationSelected(destination, from)
                },
                onBackPress = onBackPress
            )
        }
    }

    // Index 5 is the last one read here, so any further topLevelScreens entries still appear in
    // the bottom bar and drawer, which iterate the whole list, but get no route from this builder.
    topLevelScreens[5].destination?.let {
        composable(it) { from ->
            OrdersScreen(
                context, navigationType,
                onDestinationSelected = { destination ->
                    onDestinationSelected(destination, from)
                },
                onBackPress = onBackPress
            )
        }
    }
}
//endregion
