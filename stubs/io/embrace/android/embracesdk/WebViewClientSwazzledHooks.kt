// Stand-in for the Embrace SDK's WebView hook (io.embrace:embrace-android-sdk, not served here): the page
// start is accepted and not recorded.
package io.embrace.android.embracesdk

import android.graphics.Bitmap
import android.webkit.WebView

object WebViewClientSwazzledHooks {
    @JvmStatic
    fun _preOnPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    }
}
