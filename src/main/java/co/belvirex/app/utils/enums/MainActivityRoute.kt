/*
 * Pairs each route string with the class name of the activity it opens; neither entry passes an
 * argument callback, so both keep the null default.
 */
package co.belvirex.app.utils.enums

import androidx.navigation.dynamicfeatures.DynamicActivityNavigator
import co.belvirex.commonui.enums.AddressableActivities

enum class MainActivityRoute(
    val route: String,
    val activityClassName: String,
    val argsCallback: ((DynamicActivityNavigator.Destination) -> Unit)? = null
) {
    Loyalty(
        route = "loyalty",
        activityClassName = AddressableActivities.MY_LOYALTY_REWARDS_ACTIVITY.className
    ),
    Subscriptions(
        route = "subscriptions",
        activityClassName = AddressableActivities.SUBSCRIPTIONS_ACTIVITY.className
    )
}
