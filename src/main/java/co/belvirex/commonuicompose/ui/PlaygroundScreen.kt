/*
 * The tiles and the navigation they trigger are kept together here. destinations is a fixed list
 * of label, icon and route. onScreenClick turns a tapped index into a navigate call on that tile's
 * route, so the list order is the index the caller must pass.
 */
package co.belvirex.commonuicompose.ui

import androidx.annotation.DrawableRes
import androidx.navigation.NavController
import co.belvirex.commonuicompose.R

/**
 * A tile of [BelvirexPlayground]: it opens one of the routes of the nav graph.
 */
data class PlaygroundScreen(val label: String, @DrawableRes val icon: Int, val route: String) {
    companion object {
        /**
         * Each route string must match a destination in the nav graph, or navigate fails for that
         * tile.
         */
        val destinations = listOf(
            PlaygroundScreen("HOME", R.drawable.menu_icon_browse, "home"),
            PlaygroundScreen("COLLECTIONS", R.drawable.menu_icon_cards, "collections"),
            PlaygroundScreen("ACCOUNT", R.drawable.menu_icon_account, "account"),
            PlaygroundScreen("CART", R.drawable.menu_icon_cart, "cart"),
            PlaygroundScreen("NOTIFICATIONS", R.drawable.menu_icon_alerts, "notifications"),
            PlaygroundScreen("ORDERS", R.drawable.menu_icon_orders, "orders")
        )
    }
}

/**
 * i must lie in 0 until dslComponents.size, or the list lookup throws IndexOutOfBoundsException.
 * With destinations, i = 3 navigates to "cart".
 */
internal fun onScreenClick(navController: NavController, dslComponents: List<PlaygroundScreen>, i: Int) {
    navController.navigate(dslComponents[i].route)
}
