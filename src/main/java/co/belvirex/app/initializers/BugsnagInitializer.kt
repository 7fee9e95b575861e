/*
 * Starts Bugsnag error reporting when a preference enables it, and optionally its performance
 * monitoring. init checks the flag, then configureBugsnag loads the configuration from the app
 * context. It adds an error callback that tags each event with the app id, name and both version
 * names, sets the version and project packages, and starts the client. Performance monitoring
 * starts only after the error client has started, and only behind a second flag.
 */
package co.belvirex.app.initializers

import android.app.Application
import android.content.Context

import co.belvirex.app.R
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commondomain.BelvirexAppInitializer

import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.Event
import com.bugsnag.android.performance.BugsnagPerformance
import com.bugsnag.android.performance.PerformanceConfiguration

class BugsnagInitializer : BelvirexAppInitializer {

    private val buildConfigUtil = BuildConfigUtil()
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance()

    override fun init(application: Application) {
        if (preferencesHelper.isBugsnagActive()) {
            application.applicationContext.apply {
                configureBugsnag(this)
            }
        }
    }

    private fun configureBugsnag(context: Context) {
        // Configuration.load reads the base settings, such as the API key, from the app manifest
        // metadata.
        val bugsnagConfiguration = Configuration.load(context)

        val packageId = buildConfigUtil.getPackageId()
        val belvirexApp = "co.belvirex.app"
        val belvirexTracker = "com.belvirex.tracker"
        val appName = ResourceRepository.getString(R.string.app_name)
        // appName and appId are read once here and captured by the callback, so every event
        // carries the values from startup even if the current app id changes later.
        val appId = AppSwitchRepository().getCurrentAppId()

        // Only IllegalStateException is caught; if Bugsnag.start throws, the performance start
        // below is skipped as well.
        try {
            bugsnagConfiguration.apply {
                // Attach app details to every error report
                addOnError { event: Event ->
                    event.addMetadata(METADATA_SECTION, METADATA_KEY_APPID, appId)
                    event.addMetadata(METADATA_SECTION, METADATA_KEY_NAME, appName)
                    // Unlike appId and appName, the version values are fetched again for each
                    // event inside the callback.
                    event.addMetadata(METADATA_SECTION, METADATA_KEY_VERSION_INTERNAL, buildConfigUtil.getInternalVersionName())
                    event.addMetadata(METADATA_SECTION, METADATA_KEY_VERSION_APPSTORE, BuildConfigUtil().getAppStoreVersion())
                    true // Allows Bugsnag to continue
                }

                setAppVersion(buildConfigUtil.getInternalVersionName())
                setVersionCode(buildConfigUtil.getInternalVersionCode())
                // Stack frames from these packages are marked as the app's own code in reports;
                // packageId covers a build whose package differs from the two fixed ones.
                projectPackages = setOf(belvirexApp, belvirexTracker, packageId)
            }

            // Start Bugsnag with our configuration
            Bugsnag.start(context, bugsnagConfiguration)

            // Start bugsnag performance (RUM) if we enable it
            if (preferencesHelper.isBugsnagPerformanceActive()) {
                // Loads its own PerformanceConfiguration from the context, separate from
                // bugsnagConfiguration.
                BugsnagPerformance.start(PerformanceConfiguration.load(context))
            }
        } catch (e: IllegalStateException) {
            // Bugsnag setup failures are ignored
        }
    }


    companion object {
        const val PACKAGE_BELVIREX_APP = "co.belvirex.app"
        const val PACKAGE_BELVIREX_TRACKER = "com.belvirex.tracker"

        // METADATA
        const val METADATA_SECTION = "Belvirex App"
        const val METADATA_KEY_APPID = "appId"
        const val METADATA_KEY_NAME = "name"
        @Deprecated("This is now the same as developer version, but we should keep it around " +
                "until we no longer rely on this custom index in Bugsnag")
        const val METADATA_KEY_VERSION_INTERNAL = "internalVersion"
        const val METADATA_KEY_VERSION_APPSTORE = "appStoreVersion"
    }
}
