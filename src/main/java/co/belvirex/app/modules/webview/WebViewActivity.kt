/*
 * Hosts a WebViewFragment under a toolbar, set up from the intent extras "url", "headers", "title"
 * and "showPageTitle". onCreate sets the slide animation before super.onCreate, inflates the
 * layout, then builds the view. Page titles reported through UpdatePageTitleListener replace the
 * toolbar title.
 */
package co.belvirex.app.modules.webview

import android.os.Bundle
import co.belvirex.app.R
import co.belvirex.app.databinding.ActivityWebViewBinding
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.commonandroid.setupToolbarTitle
import co.belvirex.commonandroid.setupToolbar
import co.belvirex.commonui.extensions.activity.setSlideAnimation
import co.belvirex.commonui.listeners.UpdatePageTitleListener

open class WebViewActivity : BaseToolbarActivity(), UpdatePageTitleListener {

    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        setSlideAnimation()
        super.onCreate(savedInstanceState)

        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupView()
    }

    override fun updatePageTitle(title: String?) {
        setupToolbarTitle(title)
    }

    private fun setupView() {
        // If the "headers" extra is missing or is not a HashMap, an empty map is used.
        val headers = intent.extras?.get("headers") as? HashMap<String, String>
            ?: hashMapOf()

        // With no "url" extra, no fragment is added and only the toolbar is shown.
        intent.getStringExtra("url")?.let {
            setupUrl(it, headers)
        }

        binding.toolbar.apply {
            setupToolbar(this, intent.getStringExtra("title"))
            updateToolbarItemsColor()
            updateBackgroundColor()
        }
    }

    /**
     * Open so subclasses can change how the page is loaded; this version passes on only the URL
     * and the showPageTitle flag, which defaults to false, and does not use the headers.
     */
    open fun setupUrl(url: String, headers: HashMap<String, String>) {
        val fragment = WebViewFragment.newInstance(
            url,
            intent.getBooleanExtra("showPageTitle", false)
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.webview_activity_container, fragment)
            .commit()
    }
}
