/*
 * Opens the subscriptions screen with the intent AddressableActivities builds for this app's
 * package name.
 */
package co.belvirex.app.utils.navigation

import android.content.Context

import co.belvirex.commonui.enums.AddressableActivities

object SubscriptionsNavigator {

    fun openSubscriptionsActivity(context: Context) {
        context.startActivity(AddressableActivities.SUBSCRIPTIONS_ACTIVITY.getIntentFor(context.packageName))
    }
}
