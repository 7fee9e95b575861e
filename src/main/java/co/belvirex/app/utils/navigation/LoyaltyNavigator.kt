/*
 * Opens the loyalty rewards screen from any context.
 */
package co.belvirex.app.utils.navigation

import android.content.Context

import co.belvirex.commonui.enums.AddressableActivities

object LoyaltyNavigator {

    /**
     * Starts the screen straight from the given context with no extras.
     */
    fun openLoyaltyActivity(context: Context) {
        context.startActivity(AddressableActivities.MY_LOYALTY_REWARDS_ACTIVITY.getIntentFor(context.packageName))
    }
}
