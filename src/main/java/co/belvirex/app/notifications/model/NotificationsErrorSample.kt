/*
 * Feeds NotificationsContent the Error state and the composition's current context, showing the
 * screen the view model sets when loading throws.
 */
package co.belvirex.app.notifications.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Preview content that renders the notifications screen in its error state.
 */
internal object NotificationsErrorSample {
    internal val content: @Composable () -> Unit = {
        NotificationsContent(
            context = LocalContext.current,
            state = NotificationsUIState.Error
        )
    }
}
