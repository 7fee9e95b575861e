// Stand-in for the Iterable SDK (com.iterable:iterableapi, not served here): initialisation with a config,
// and the push service's message and token hooks, which accept the calls and handle nothing; the in-app
// inbox, which holds no message.
package com.iterable.iterableapi

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import java.util.Date
import org.json.JSONObject

object IterableApi {
    @JvmStatic
    fun initialize(context: Context, apiKey: String, config: IterableConfig) {
    }

    @JvmStatic
    fun getInstance(): IterableApi = this

    val inAppManager = IterableInAppManager()
}

class IterableInAppManager {
    val inboxMessages: List<IterableInAppMessage> = emptyList()
}

class IterableInAppMessage(
    val messageId: String,
    val createdAt: Date,
    val inboxMetadata: InboxMetadata?,
    val customPayload: JSONObject,
    val isRead: Boolean
) {
    class InboxMetadata(val title: String?, val subtitle: String?, val icon: String?)
}

class IterableConfig private constructor(val autoPushRegistration: Boolean) {
    class Builder {
        private var autoPushRegistration = false

        fun setAutoPushRegistration(enabled: Boolean): Builder {
            autoPushRegistration = enabled
            return this
        }

        fun build() = IterableConfig(autoPushRegistration)
    }
}

object IterableFirebaseMessagingService {
    /** False: the stand-in handles no message. */
    @JvmStatic
    fun handleMessageReceived(context: Context, remoteMessage: RemoteMessage): Boolean = false

    @JvmStatic
    fun handleTokenRefresh() {
    }
}
