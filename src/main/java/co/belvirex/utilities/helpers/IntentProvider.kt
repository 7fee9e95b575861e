/*
 * Builds explicit intents addressed by package and class, with no action or data set; a class name
 * without a leading dot is used unchanged.
 */
package co.belvirex.utilities.helpers

import android.content.ComponentName
import android.content.Intent

object IntentProvider {
    /**
     * An explicit intent for [className] in [packageName]; a class name starting with "." hangs
     * from the package, e.g. ".MainActivity".
     */
    fun getIntentFor(packageName: String, className: String): Intent =
        Intent().setComponent(ComponentName.createRelative(packageName, className))
}
