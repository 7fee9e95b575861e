/*
 * Builds WebViewActivity from the intent that AddressableActivities.WEBVIEW_ACTIVITY makes for
 * this package, adding a url extra, and checks through Robolectric's WebView shadow that exactly
 * that url was loaded. The looper is drained after setup so a load posted during creation has run.
 */
package co.belvirex.app.modules

import android.os.Looper
import android.webkit.WebView
import co.belvirex.app.modules.webview.WebViewActivity
import co.belvirex.commonui.enums.AddressableActivities
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The in-app browser as the app's addressable activities open it.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    @Test
    fun theWebViewOpensTheUrlItIsGiven() {
        val intent = AddressableActivities.WEBVIEW_ACTIVITY.getIntentFor(RuntimeEnvironment.getApplication().packageName)
            .putExtra("url", "https://shop.example/pages/about")

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The WebView is read as the container's first child, and the cast fails the test if
        // another view is in that position.
        val webView = activity.findViewById<android.view.ViewGroup>(co.belvirex.app.R.id.webview_activity_container)!!.getChildAt(0) as WebView
        assertEquals("https://shop.example/pages/about", shadowOf(webView).lastLoadedUrl)
    }
}
