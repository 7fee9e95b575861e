/*
 * Receives Firebase pushes and device tokens and hands both to the Iterable helper. After handling
 * a message, it starts the activity named by the helper's intent.
 */
package co.belvirex.app.utils.iterable

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The app's push service: a message and a new device token go to Iterable, and a message opens the
 * main screen with what its payload names (the helper's intent).
 */
class BelvirexFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // When getInstance returns null, the message is dropped and nothing opens.
        IterablePushNotificationHelper.getInstance()?.let {
            it.handleIterableNotification(this, message)
            startActivity(it.provideIterableIntent())
        }
    }

    /**
     * A null helper likewise drops the new token.
     */
    override fun onNewToken(token: String) {
        IterablePushNotificationHelper.getInstance()?.handleNewIterableDeviceToken(token)
    }
}
