/*
 * Holds at most one deep link resolved from AppsFlyer's deep-link callback until it is picked up.
 * onApplicationCreate registers that callback, then initialises and starts the SDK. The callback
 * writes the shared field. hasResolvedDeepLink only checks it, while consumeResolvedDeepLink reads
 * it and clears it.
 */
package co.belvirex.app.utils.helpers

import android.content.Context
import android.net.Uri
import co.belvirex.app.models.ResolvedDeepLink
import co.belvirex.commondomain.utils.LogHelper
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult

/**
 * Resolves and holds deep links extracted from AppsFlyer's OnDeepLinkListener.
 */
object AppsFlyerDeepLinkHelper {
    private val buildConfig = BuildConfigUtil()
    private var resolvedDeepLink: ResolvedDeepLink? = null

    fun onApplicationCreate(context: Context, appsFlyerKey: String) {
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.subscribeForDeepLink { deepLinkResult ->
            if (deepLinkResult.status == DeepLinkResult.Status.FOUND) {
                // Only a FOUND result replaces the held link; other statuses are logged and leave
                // any earlier link untouched, as does a FOUND result that carries no value.
                deepLinkResult.deepLink?.deepLinkValue?.let { deepLinkValue ->
                    resolvedDeepLink = DeepLinkHelper().resolveDeepLink(Uri.parse(deepLinkValue))
                }
            } else {
                val tag = LogHelper.getTAG(appsFlyer)
                val status = deepLinkResult.status
                val error = deepLinkResult.error
                LogHelper.logWarning(
                    tag, "Error resolving AppsFlyer deep link.\n" +
                            "  Status: $status\n" +
                            "  Error: $error"
                )
            }
        }

        // init gets the application context, not the passed one, so the SDK is not handed a
        // shorter-lived context here.
        appsFlyer.init(appsFlyerKey, null, context.applicationContext)
        appsFlyer.start(context)

        // Verbose SDK logging is turned on only in debug builds.
        if (buildConfig.isDebugBuild) {
            appsFlyer.setDebugLog(true)
        }
    }

    fun hasResolvedDeepLink(): Boolean {
        return resolvedDeepLink != null
    }

    /**
     * Read-and-clear: each link is returned once. Later calls give null until the callback stores
     * another link.
     */
    fun consumeResolvedDeepLink(): ResolvedDeepLink? {
        val result = resolvedDeepLink
        resolvedDeepLink = null
        return result
    }
}
