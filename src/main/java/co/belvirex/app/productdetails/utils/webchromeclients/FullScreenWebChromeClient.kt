/*
 * Keeps at most one full-screen view. onShowCustomView stretches the page's view over the
 * activity's decor view and saves its callback. onHideCustomView removes that view and then calls
 * the callback, so the WebView learns the view is gone.
 */
package co.belvirex.app.productdetails.utils.webchromeclients

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

/**
 * Shows the web content that asks for full screen (such as a video) over the whole activity, and
 * takes it away when the page leaves full screen.
 */
class FullScreenWebChromeClient(private val activity: Activity) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // If a second show arrives while a view is still up, the old one is taken down first, so
        // two never stack.
        if (customView != null) {
            onHideCustomView()
        }
        customView = view
        customViewCallback = callback
        (activity.window.decorView as ViewGroup).addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun onHideCustomView() {
        (activity.window.decorView as ViewGroup).removeView(customView)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
