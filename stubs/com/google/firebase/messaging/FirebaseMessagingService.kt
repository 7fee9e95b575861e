// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): its dependency
// closure is not wholly served here. The service the host calls for a push message and for a new device
// token; only the two hooks the app overrides.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    /**
     * No intent reaches these hooks here, unlike in Firebase.
     */
    open fun onMessageReceived(message: RemoteMessage) {
    }

    open fun onNewToken(token: String) {
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
