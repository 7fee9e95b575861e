/*
 * Starts BackgroundWebViewActivity on a URL to load.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent

/**
 * Loads a page off-screen in BackgroundWebViewActivity (the web session hand-off after a sign-in).
 */
object BackgroundWebViewNavigator {

    /**
     * The context may be the application's, so the activity starts in a new task.
     */
    fun openBackgroundWebView(url: String, context: Context) {
        // The activity is named by a string, so renaming or moving that class breaks this only at
        // run time, not at compile time.
        context.startActivity(
            Intent()
                .setClassName(context.packageName, "co.belvirex.app.modules.backgroundwebview.BackgroundWebViewActivity")
                .putExtra("url", url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
