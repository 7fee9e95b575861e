/*
 * A fragment whose whole view is a JavaScript-enabled WebView built in code rather than inflated.
 * It loads the URL passed through newInstance and, when asked, reports each finished page's title
 * to its activity.
 */
package co.belvirex.app.modules.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import co.belvirex.commonui.listeners.UpdatePageTitleListener

/**
 * Shows the page at the "url" argument; with "showPageTitle" the host's title follows the page's.
 */
class WebViewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            // The client is installed before the load below starts, so the first page's completion
            // reaches onPageFinished too.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Checked on every finished page, not once. With no arguments or a false flag
                    // nothing is reported, and an activity that isn't an UpdatePageTitleListener
                    // is skipped by the safe cast.
                    if (arguments?.getBoolean(SHOW_PAGE_TITLE) == true) {
                        (activity as? UpdatePageTitleListener)?.updatePageTitle(view?.title)
                    }
                }
            }
            // With no arguments or no url entry, nothing is loaded and the WebView stays blank.
            arguments?.getString(URL)?.let(::loadUrl)
        }

    companion object {
        private const val URL = "url"
        private const val SHOW_PAGE_TITLE = "showPageTitle"

        /**
         * The only place these keys are set; a fragment made with the plain constructor has null
         * arguments.
         */
        fun newInstance(url: String, showPageTitle: Boolean) = WebViewFragment().apply {
            arguments = bundleOf(URL to url, SHOW_PAGE_TITLE to showPageTitle)
        }
    }
}
