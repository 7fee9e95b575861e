/*
 * Hosts the checkout in a WebView built in code and loads the URL and headers passed to
 * newInstance. Every page start goes to a view model shared with the host activity. When that view
 * model's cookie event fires, the WebView is allowed third-party cookies.
 */
package co.belvirex.app.checkout.modules.webcheckout

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.commonandroid.setupSingleEventObserver

/**
 * The checkout's web page, loaded with the request headers; each page that starts goes to the
 * activity's [WebCheckoutViewModel], which ends the checkout on the thank-you page.
 */
class WebCheckoutFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the activity and this fragment share one instance.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[WebCheckoutViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    viewModel.onPageStarted(url)
                }
            }
            // Headers that are missing or not a map become an empty map; a missing URL leaves the
            // WebView blank.
            @Suppress("UNCHECKED_CAST")
            val headers = requireArguments().getSerializable(HEADERS) as? HashMap<String, String> ?: hashMapOf()
            requireArguments().getString(URL)?.let { loadUrl(it, headers) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSingleEventObserver(viewModel.getAcceptThirdPartyCookiesLiveEvent() to {
            // The cast holds because onCreateView always returns the WebView.
            CookieManager.getInstance().setAcceptThirdPartyCookies(view as WebView, true)
        })
    }

    companion object {
        private const val URL = "url"
        private const val HEADERS = "headers"

        fun newInstance(url: String, headers: HashMap<String, String>) = WebCheckoutFragment().apply {
            // Headers are stored as a HashMap so the bundle can hold them as a Serializable.
            arguments = bundleOf(URL to url, HEADERS to headers)
        }
    }
}
