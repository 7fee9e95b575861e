/*
 * Implemented by a screen that can open the target a notification points to.
 */
package co.belvirex.app.utils.listeners

import android.content.Intent

/**
 * A host that opens what a custom notification points to, given as the intent's extras
 * ("destination_page" and its parameters).
 */
interface NotificationsListener {
    fun onNotificationReceived(intent: Intent)
}
