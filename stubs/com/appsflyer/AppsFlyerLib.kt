// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): it sends nothing and reports a deep link
// the way a OneLink long link carries it, from the deep_link_value query parameter of the link that
// opens an activity after start.
package com.appsflyer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

class AppsFlyerLib private constructor() {

    private var deepLinkListener: DeepLinkListener? = null
    private var application: Application? = null

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // No deep_link_value means no callback here; AppsFlyer's unified deep linking would
            // report NOT_FOUND.
            val deepLinkValue = activity.intent?.data?.getQueryParameter("deep_link_value") ?: return
            deepLinkListener?.onDeepLinking(DeepLinkResult(DeepLinkResult.Status.FOUND, DeepLink(deepLinkValue), null))
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun subscribeForDeepLink(listener: DeepLinkListener) {
        deepLinkListener = listener
    }

    /**
     * The key and conversion listener are ignored; AppsFlyer's init configures the SDK with them.
     */
    fun init(key: String, conversionListener: Any?, context: Context): AppsFlyerLib = this

    fun start(context: Context) {
        application?.unregisterActivityLifecycleCallbacks(callbacks)
        application = (context.applicationContext as Application).also { it.registerActivityLifecycleCallbacks(callbacks) }
    }

    fun setDebugLog(enabled: Boolean) {}

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
