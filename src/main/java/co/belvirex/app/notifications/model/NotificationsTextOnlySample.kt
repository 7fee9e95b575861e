/*
 * Shows the success state with one notification built from an id alone. Every other field takes
 * its default, so the card has the TEXT type, empty date, heading and body, and an empty icon slot
 * because the icon URL is null.
 */
package co.belvirex.app.notifications.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import kotlinx.collections.immutable.persistentListOf

/**
 * Preview content for the success state holding a single text-only notification; the second
 * argument is passed as null.
 */
internal object NotificationsTextOnlySample {
    internal val content: @Composable () -> Unit = {
        NotificationsContent(
            context = LocalContext.current,
            state = NotificationsUIState.Success(persistentListOf(
                Notification("Just a text notification")
            ), null)
        )
    }
}
