// Stand-in for the Iterable SDK (com.iterable:iterableapi, not served here): initialisation with a config,
// and the push service's message and token hooks, which accept the calls and handle nothing; the in-app
// inbox, which once initialised holds the messages that Iterable's server would have sent, read from
// iterable-inbox.json (stubs/, on the class path).
package com.iterable.iterableapi

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import java.time.Instant
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

object IterableApi {
    @JvmStatic
    fun initialize(context: Context, apiKey: String, config: IterableConfig) {
        // apiKey and config are ignored; each call rereads iterable-inbox.json and replaces the
        // inbox, and a missing file throws.
        inAppManager.inboxMessages = IterableInAppManager.sentMessages()
    }

    @JvmStatic
    fun getInstance(): IterableApi = this

    val inAppManager = IterableInAppManager()
}

class IterableInAppManager {
    var inboxMessages: List<IterableInAppMessage> = emptyList()
        internal set

    internal companion object {
        fun sentMessages(): List<IterableInAppMessage> {
            val messages = JSONArray(IterableApi::class.java.classLoader!!.getResource("iterable-inbox.json")!!.readText())
            return (0 until messages.length()).map { messages.getJSONObject(it) }.map { message ->
                IterableInAppMessage(
                    message.getString("messageId"),
                    Date.from(Instant.parse(message.getString("createdAt"))),
                    message.optJSONObject("inboxMetadata")?.let {
                        IterableInAppMessage.InboxMetadata(it.optString("title", null), it.optString("subtitle", null), it.optString("icon", null))
                    },
                    message.optJSONObject("customPayload") ?: JSONObject(),
                    message.optBoolean("read")
                )
            }
        }
    }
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
        /**
         * False by default here; Iterable's builder defaults to true.
         */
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
