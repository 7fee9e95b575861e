/*
 * Restarts the app at the main screen, carrying string extras along.
 */
package co.belvirex.app.utils.navigation

import android.app.Activity
import android.content.Intent

import co.belvirex.commonui.enums.AddressableActivities

object MainNavigator {

    /**
     * Opens the main screen on top of a cleared task; the extras travel with it.
     */
    fun openMainActivity(activity: Activity, extras: HashMap<String, String>) {
        val intent = AddressableActivities.MAIN_ACTIVITY.getIntentFor(activity.packageName)
        // Assigning flags replaces any set by getIntentFor. CLEAR_TASK with NEW_TASK removes every
        // activity in the task, so the main screen becomes its root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        activity.startActivity(intent)
    }
}
