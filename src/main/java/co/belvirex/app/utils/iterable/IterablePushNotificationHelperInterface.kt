/*
 * Declares the push contract: a message handler, a token-refresh hook and the intent built from
 * the last message.
 */
package co.belvirex.app.utils.iterable

import android.content.Context
import android.content.Intent

import com.google.firebase.messaging.RemoteMessage

interface IterablePushNotificationHelperInterface {
    fun handleIterableNotification(context: Context, remoteMessage: RemoteMessage?)
    fun handleNewIterableDeviceToken(token: String?)
    fun provideIterableIntent(): Intent
}
