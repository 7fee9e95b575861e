/*
 * Starts Embrace session monitoring when a preference enables it, then attaches build and
 * environment details as session properties. Dependencies are constructor parameters with
 * production defaults, so tests can pass substitutes. Properties are added only after start, each
 * with the permanent flag so it is kept across sessions.
 */
package co.belvirex.app.initializers

import android.app.Application
import android.content.Context

import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepositoryInterface
import co.belvirex.commondomain.BelvirexAppInitializer

import io.embrace.android.embracesdk.Embrace

class EmbraceInitializer(
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository()
) : BelvirexAppInitializer {

    override fun init(application: Application) {
        // The preference is read only here, when init runs; if it is off, nothing about Embrace is
        // touched.
        if (preferencesHelper.isEmbraceIoActive()) {
            application.applicationContext.apply {
                configureEmbrace(this)
            }
        }
    }

    private fun configureEmbrace(context: Context) {
        // Session properties take string values, so the version code is converted with toString.
        // Any IllegalStateException from start or from adding a property is swallowed, and
        // properties after the failing call stay unset.
        try {
            // Start Embrace with any configuration it has
            Embrace.getInstance().start(context)

            // Now that we have initialized Embrace, start configuring properties
            mapOf(
                METADATA_KEY_APP_VERSION to buildConfigUtil.getInternalVersionName(),
                METADATA_KEY_VERSION_CODE to buildConfigUtil.getInternalVersionCode().toString(),
                METADATA_KEY_APP_PACKAGE to buildConfigUtil.getPackageId(),
                METADATA_KEY_APPID to appSwitchRepository.getCurrentAppId(),
                METADATA_KEY_VERSION_APPSTORE to buildConfigUtil.getAppStoreVersion(),
                METADATA_KEY_PARSE_SERVER to buildConfigUtil.getParseServer(),
                METADATA_KEY_SHOPIFY_GRAPHQL_VERSION to SHOPIFY_API_VERSION,
                METADATA_KEY_MOBILE_BELVIREX_URL to buildConfigUtil.getMobileBelvirexUrl()
            ).forEach { (key, value) ->
                Embrace.getInstance().addSessionProperty(key, value, true)
            }
        } catch (e: IllegalStateException) {
            // Embrace setup failures are ignored
        }
    }

    companion object {

        /**
         * Fixed here rather than read from BuildConfigUtil like the other reported values.
         */
        private const val SHOPIFY_API_VERSION = "2023-04"
        const val METADATA_KEY_APP_VERSION = "appVersion"
        const val METADATA_KEY_VERSION_CODE = "versionCode"
        const val METADATA_KEY_APP_PACKAGE = "appPackage"
        const val METADATA_KEY_APPID = "appId"
        const val METADATA_KEY_VERSION_APPSTORE = "appStoreVersion"
        const val METADATA_KEY_PARSE_SERVER = "parse_server"
        const val METADATA_KEY_SHOPIFY_GRAPHQL_VERSION = "shopifyGraphQLVersion"
        const val METADATA_KEY_MOBILE_BELVIREX_URL = "mobileBelvirexUrl"
    }
}
