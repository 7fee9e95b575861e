/*
 * Shows a product description as HTML in a WebView under a branded toolbar, with a chrome client
 * that supports full screen. onCreate inflates the layout, configures the toolbar and WebView,
 * registers the observer, and only then hands the intent's description to the view model. Any HTML
 * the view model publishes therefore lands in a WebView that is already configured. A missing or
 * non-String "title" extra falls back to a string resource.
 */
package co.belvirex.app.productdetails.modules.description

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import co.belvirex.app.R
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.productdetails.databinding.ActivityProductDescriptionBinding
import co.belvirex.app.productdetails.utils.webchromeclients.FullScreenWebChromeClient
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commonandroid.setupToolbar

class ProductDescriptionActivity : BaseToolbarActivity() {

    private lateinit var binding: ActivityProductDescriptionBinding

    /**
     * Created on first access, which happens in setupObservers after super.onCreate has run.
     */
    private val viewModel by lazy {
        createViewModel<ProductDescriptionViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Inflate view
        binding = ActivityProductDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupView()
        setupObservers()

        //Setup viewModel using intent params passed from caller activity
        viewModel.setup(intent.getSerializableExtra("productDescription") as? String)
    }

    private fun setupView() {
        //Get title from intent params
        val title = intent.getSerializableExtra("title") as? String
            ?: getString(R.string.product_details_description)

        //Setup toolbar with title
        setupToolbar(binding.toolbar, title)

        //Update toolbar color to branding
        with(binding) {
            toolbar.updateToolbarItemsColor()
            toolbar.updateBackgroundColor()
        }

        //Setup web view config
        setupWebView()
    }

    /**
     * Suppresses the lint warning raised by turning on JavaScript below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        with(binding.descriptionWebView) {
            // A plain WebViewClient keeps link navigation inside this WebView instead of passing
            // it to an external browser.
            webViewClient = WebViewClient()
            webChromeClient = FullScreenWebChromeClient(this@ProductDescriptionActivity)

            // setRendererPriorityPolicy exists only from API 26; passing true waives the bound
            // priority while the view is not visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
            }

            with(settings) {
                //Enable JS
                javaScriptEnabled = true

                //Zoom config
                builtInZoomControls = true
                // Together with useWideViewPort, this zooms wide pages out to fit the screen width
                // on first load.
                loadWithOverviewMode = true
                useWideViewPort = true

                //Disable ui for zoom controls
                displayZoomControls = false

                //Disable file access
                allowFileAccess = false
            }
        }
    }

    private fun setupObservers() {
        // Pairs the LiveData with htmlObserver, so each new HTML value reloads the whole WebView.
        setupObserver(viewModel.htmlLiveData to ::htmlObserver)
    }

    private fun htmlObserver(descriptionHtml: String) =
        //Load Web view with description html string
        with(binding.descriptionWebView) {
            // With a null base URL, relative links and resources in the HTML have no origin to
            // resolve against.
            loadDataWithBaseURL(null, descriptionHtml, "text/html", "UTF-8", null)
        }
}
