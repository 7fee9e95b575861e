/*
 * Feeds NotificationsContent the Empty state and the composition's current context, showing the
 * same screen an empty inbox leads to in the view model.
 */
package co.belvirex.app.notifications.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Preview content that renders the notifications screen with no notifications.
 */
internal object NotificationsEmptySample {
    internal val content: @Composable () -> Unit = {
        NotificationsContent(
            context = LocalContext.current,
            state = NotificationsUIState.Empty
        )
    }
}
