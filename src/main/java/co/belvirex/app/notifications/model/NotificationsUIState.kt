/*
 * A closed set of screen states: three stateless singletons and one data class holding an
 * immutable list and a nullable icon URL. Because the set is closed, a when over it needs no else
 * branch.
 */
package co.belvirex.app.notifications.model

import kotlinx.collections.immutable.ImmutableList

/**
 * What the notifications screen shows: a spinner, the empty state, an error, or the notifications
 * with the app's icon beside each.
 */
sealed class NotificationsUIState {
    object Loading : NotificationsUIState()
    object Empty : NotificationsUIState()
    object Error : NotificationsUIState()
    /**
     * The view model sets Success only for a non-empty list; an empty inbox becomes Empty instead.
     */
    data class Success(
        val notifications: ImmutableList<Notification>,
        val appIconUrl: String?
    ) : NotificationsUIState()
}
