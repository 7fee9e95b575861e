/*
 * Handles Iterable push messages delivered by Firebase and keeps, in companion-object state shared
 * by all instances, the Intent that opens MainActivity for the latest message. init() must run
 * first with a non-empty API key. It initializes the Iterable SDK and sets the flag that, together
 * with the build config switch, gates getInstance() and message handling.
 * handleIterableNotification rebuilds the intent from the message's itbl and payload JSON and
 * passes the message to the Iterable SDK. provideIterableIntent then returns that intent.
 */
package co.belvirex.app.utils.iterable

import android.content.Context
import android.content.Intent

import co.belvirex.app.MainActivity
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelper

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig
import com.iterable.iterableapi.IterableFirebaseMessagingService

@Suppress("unused")
class IterablePushNotificationHelper : IterablePushNotificationHelperInterface {

    val isIterableEnabled = validateIterableInstance()

    override fun handleIterableNotification(context: Context, remoteMessage: RemoteMessage?) {
        if (remoteMessage == null) return
        // Returns early before init() has run or when the build config disables Iterable, which
        // leaves the previous intent in place.
        if (!validateIterableInstance()) return

        // Each message starts from a new intent, so no extras of an earlier message stay on it.
        iterableJsonIntent = Intent(context, MainActivity::class.java)
        if (remoteMessage.data.containsKey("itbl")) {
            val iterableData =
                Gson().fromJson(remoteMessage.data["itbl"], IterableData::class.java)
            iterableJsonIntent.putExtra("external_notification_id", iterableData.messageId)
        }

        if (remoteMessage.data.containsKey("payload")) {
            val iterablePayload =
                Gson().fromJson(remoteMessage.data["payload"], IterablePayload::class.java)

            // The product, collection and variant ids are copied from the parsed payload, while
            // the payload and itbl extras hold fixed marker strings rather than the message data.
            iterableJsonIntent.putExtra("product_id", iterablePayload.productId)
            iterableJsonIntent.putExtra("collection_id", iterablePayload.collectionId)
            iterableJsonIntent.putExtra("variant_id", iterablePayload.variantId)
            iterableJsonIntent.putExtra("payload", "payload")
            iterableJsonIntent.putExtra("itbl", "itbl")
        }

        // Handle push notification
        IterableFirebaseMessagingService.handleMessageReceived(context, remoteMessage)
        iterableJsonIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    override fun handleNewIterableDeviceToken(token: String?) {
        IterableFirebaseMessagingService.handleTokenRefresh()
        // The token argument is not used; the setter stores the flag through PreferencesHelper, so
        // it persists.
        hasSetDeviceToken = true
    }

    override fun provideIterableIntent() = iterableJsonIntent

    companion object {
        private var instance: IterablePushNotificationHelper? = null
        private val buildConfig = BuildConfigUtil()
        private val context = BelvirexBaseApplication.instance
        /**
         * Shared by all instances and replaced for each handled message; until a message arrives
         * it is a plain MainActivity intent.
         */
        private var iterableJsonIntent = Intent(context, MainActivity::class.java)
        private var hasInitializedIterable = false

        private var hasSetDeviceToken: Boolean
            get() = PreferencesHelper.instance.hasIterableDeviceToken
            set(value) {
                PreferencesHelper.instance.hasIterableDeviceToken = value
            }

        /**
         * Returns null until init() succeeds and Iterable is enabled in the build config; after
         * that it creates one shared instance on first use.
         */
        fun getInstance(): IterablePushNotificationHelper? {
            if (!validateIterableInstance()) return null

            if (instance == null) {
                instance = IterablePushNotificationHelper()
            }

            return instance
        }

        fun init() {
            // With an empty API key, hasInitializedIterable stays false, so every gated call
            // returns early.
            if (buildConfig.iterableApiKey.isEmpty()) return

            val iterableConfig = IterableConfig.Builder()
                .setAutoPushRegistration(true)
                .build()

            IterableApi.initialize(
                context,
                buildConfig.iterableApiKey,
                iterableConfig
            )

            hasInitializedIterable = true
        }

        private fun validateIterableInstance() =
            hasInitializedIterable && buildConfig.isIterableEnabled
    }
}
