/*
 * Builds the Compose screens of a playground app: a two-column grid of playground destinations and
 * six placeholder pages for home, collections, cart, account, notifications and orders. The six
 * pages share one parameter list. Home, collections and account check the navigation type to
 * decide whether to show a hamburger icon that opens the drawer. Cart, notifications and orders
 * always show a back arrow that calls onBackPress(true). The "cart" and "account" route strings
 * passed to onDestinationSelected match routes in the screens list, not the "home/"-prefixed ones
 * in topLevelScreens.
 */
package co.belvirex.commonuicompose.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.components.BelvirexTopAppBar
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.commonuicompose.state.NavigationState
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Holds the same six labels and icons as screens, in the same order, but every route is prefixed
 * with "home/", so the two lists cannot be mixed when routes are matched.
 */
val topLevelScreens = listOf(
    Screen("HOME", "home/main", R.drawable.menu_icon_browse),
    Screen("COLLECTIONS", "home/collections", R.drawable.menu_icon_cards),
    Screen("ACCOUNT", "home/account", R.drawable.menu_icon_account),
    Screen("CART", "home/cart", R.drawable.menu_icon_cart),
    Screen("NOTIFICATIONS", "home/notifications", R.drawable.menu_icon_alerts),
    Screen("ORDERS", "home/orders", R.drawable.menu_icon_orders)
)

/**
 * Unprefixed routes; the literal strings "cart" and "account" used by the top-bar actions below
 * must stay equal to these entries.
 */
val screens = listOf(
    Screen("HOME", "home", R.drawable.menu_icon_browse),
    Screen("COLLECTIONS", "collections", R.drawable.menu_icon_cards),
    Screen("ACCOUNT", "account", R.drawable.menu_icon_account),
    Screen("CART", "cart", R.drawable.menu_icon_cart),
    Screen("NOTIFICATIONS", "notifications", R.drawable.menu_icon_alerts),
    Screen("ORDERS", "orders", R.drawable.menu_icon_orders)
)

@Composable
fun BelvirexPlayground(
    navController: NavController,
    modifier: Modifier = Modifier
) {
    // The grid is driven by PlaygroundScreen.destinations, not by either route list above, so
    // adding a Screen here does not add a grid cell.
    val items = PlaygroundScreen.destinations

    // The theme margin is used for both row and column gaps, so cells keep the same spacing in
    // both directions.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.margin),
        horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.margin)
    ) {
        // items(count) gives an index, not an element, so BelvirexPlaygroundItem gets the whole
        // list plus a position. With two fixed columns, an odd number of destinations leaves a
        // single cell in the last row.
        items(items.size) { item ->
            BelvirexPlaygroundItem(navController, items, item)
        }
    }
}

@Composable
fun HomeScreen(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String) -> Unit,
    onBackPress: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    homeUIState: HomeUIState = HomeUIState(navigationState = NavigationState.BottomNavBarUIState(emptyList()))
) {

    // Only NavigationDrawer gets the hamburger icon; any other navigation type yields null, so the
    // same screen can sit under a drawer or another navigation style.
    val navIcon = if (navigationType is BelvirexNavigationType.NavigationDrawer) {
        R.drawable.menu_icon_hamburger
    } else {
        null
    }

    // The is-check smart-casts navigationType so openDrawer can be read; for other types navAction
    // stays null and the ?.invoke() in the click lambda does nothing.
    val navAction = if (navigationType is BelvirexNavigationType.NavigationDrawer) {
        navigationType.openDrawer
    } else {
        null
    }

    // The primary action sends "cart" and the more icon sends "account" through
    // onDestinationSelected, so the caller decides how those routes are opened.
    BelvirexTopAppBar(
        title = "HOME",
        navigationIcon = navIcon,
        onNavigationClick = { navAction?.invoke() },
        primaryActionIcon = R.drawable.menu_icon_cart,
        primaryActionIconOnClick = { onDestinationSelected("cart") },
        includeMoreIcon = true,
        moreIconOnClick = { onDestinationSelected("account") }
    )

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The home text and the list below share one column that centres its children vertically
        // and horizontally.
        Text(
            text = "Home Page content here."
        )

        // With the default homeUIState, which is built from an empty list, this is empty and the
        // LazyColumn shows no rows.
        val items = homeUIState.navigationState.screens

        LazyColumn {
            // As in the playground grid, HomeScreenItem receives the whole list plus an index
            // rather than a single element.
            items(items.size) { item ->
                HomeScreenItem(items, item)
            }
        }

    }
}

@Composable
fun CollectionsScreen(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String) -> Unit,
    onBackPress: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Uses the same drawer check as HomeScreen: hamburger icon only for NavigationDrawer,
    // otherwise null.
    val navIcon = if (navigationType is BelvirexNavigationType.NavigationDrawer) {
        R.drawable.menu_icon_hamburger
    } else {
        null
    }

    val navAction = if (navigationType is BelvirexNavigationType.NavigationDrawer) {
        navigationType.openDrawer
    } else {
        null
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top bar is the first child of a top-aligned column, so it stays pinned above the
        // centred content.
        BelvirexTopAppBar(
            title = "COLLECTIONS",
            navigationIcon = navIcon,
            onNavigationClick = { navAction?.invoke() },
            primaryActionIcon = R.drawable.menu_icon_account,
            primaryActionIconOnClick = { onDestinationSelected("account")}
        )

        // This inner column takes the height left after the top bar and centres the placeholder
        // text within that space.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Collections content here.",
            )
        }
    }

}

@Composable
fun CartScreen(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String) -> Unit,
    onBackPress: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Cart ignores navigationType and always shows a back arrow; tapping it passes true to
        // onBackPress.
        BelvirexTopAppBar(
            title = "CART",
            navigationIcon = R.drawable.ic_back_arrow_black,
            onNavigationClick = { onBackPress(true) },
            primaryActionIcon = R.drawable.ic_loyalty,
            primaryActionIconOnClick = { Toast.makeText(context, "Loyalty Clicked!", Toast.LENGTH_SHORT).show() },
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Cart content here.",
            )
        }
    }
}

@Composable
fun AccountScreen(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String) -> Unit,
    onBackPress: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Account also takes the drawer icon and action only under NavigationDrawer.
    val navIcon = if (navigationType is BelvirexNavigationType.NavigationDrawer) {
        R.drawable.menu_icon_hamburger
    } else {
        null
    }

    val navAction = if (navigationType is BelvirexNavigationType.NavigationDrawer) {
        navigationType.openDrawer
    } else {
        null
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Unlike home and collections, this top bar gets no primary action, so account offers no
        // route out except the drawer.
        BelvirexTopAppBar(
            title = "ACCOUNT",
            navigationIcon = navIcon,
            onNavigationClick = { navAction?.invoke() }
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Account"
            )
        }
    }
}

@Composable
fun NotificationsScreen(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String) -> Unit,
    onBackPress: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Notifications has the same back-arrow behaviour as cart but no primary action.
        BelvirexTopAppBar(
            title = "NOTIFICATIONS",
            navigationIcon = R.drawable.ic_back_arrow_black,
            onNavigationClick = { onBackPress(true) }
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Notifications content here.",
            )
        }
    }
}

@Composable
fun OrdersScreen(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String) -> Unit,
    onBackPress: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Orders mirrors notifications: a back arrow that calls onBackPress(true) and no primary
        // action.
        BelvirexTopAppBar(
            title = "ORDERS",
            navigationIcon = R.drawable.ic_back_arrow_black,
            onNavigationClick = { onBackPress(true) }
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Orders content here.",
            )
        }
    }
}
