// Stand-in for the Iterable SDK (com.iterable:iterableapi, not served here): initialisation with a config,
// and the push service's message and token hooks, which accept the calls and handle nothing.
package com.iterable.iterableapi

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object IterableApi {
    @JvmStatic
    fun initialize(context: Context, apiKey: String, config: IterableConfig) {
    }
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
