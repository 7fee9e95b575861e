/*
 * Opens the in-app web view screen on a URL from any context, passing the URL as the "url" extra.
 */
package co.belvirex.app.utils.navigation

import android.content.Context

import co.belvirex.commonui.enums.AddressableActivities

object WebViewNavigator {

    fun openWebViewActivity(context: Context, url: String) {
        context.startActivity(AddressableActivities.WEBVIEW_ACTIVITY.getIntentFor(context.packageName).putExtra("url", url))
    }
}
