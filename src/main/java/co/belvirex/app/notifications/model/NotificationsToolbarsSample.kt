/*
 * Builds preview content that shows NotificationsToolbar twice in a spaced, centered column, once
 * for each navigation type. Every callback is an empty lambda, so nothing in the preview responds
 * to taps.
 */
package co.belvirex.app.notifications.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.ui.BelvirexNavigationType

/**
 * Toolbar previews for both navigation types; one controller built from the current context is
 * shared by both toolbars.
 */
internal object NotificationsToolbarsSample {
    internal val content: @Composable () -> Unit = {
        val context = LocalContext.current
        val controller = NavHostController(context)
        Column(
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Drawer variant with an empty drawer callback; the other callbacks are empty as well.
            NotificationsToolbar(BelvirexNavigationType.NavigationDrawer(controller, {}), {}, {})
            // Bottom navigation takes only the controller, so this toolbar gets no drawer
            // callback.
            NotificationsToolbar(BelvirexNavigationType.BottomNavigation(controller), {}, {})
        }
    }
}
