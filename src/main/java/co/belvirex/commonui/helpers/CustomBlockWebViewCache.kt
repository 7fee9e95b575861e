package co.belvirex.commonui.helpers

import android.view.ViewGroup
import android.webkit.WebView
import co.belvirex.commondomain.customblock.CustomBlockWebViewCacheInterface
import co.belvirex.commondomain.pokos.customblock.CustomBlockListeners
import co.belvirex.commonui.customviews.CustomBlockWebView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CustomBlockWebViewCache(
    private val variables: StateFlow<Map<String, Any>>,
    private val deepLinkDomains: List<String> = emptyList(),
) : CustomBlockWebViewCacheInterface {

    /**
     * For web-bridge pages, which give their variables with each bind; links to [deepLinkDomains]
     * open in the app.
     */
    constructor(deepLinkDomains: List<String>) : this(MutableStateFlow(emptyMap()), deepLinkDomains)

    companion object {
        internal const val DEFAULT_MULTIPLIER = 1f
    }

    private val customBlockWebViewItems = HashMap<String, CustomBlockWebViewItem>()

    /**
     * Items stay in the map after clear, so a later bind reuses them.
     */
    override fun clear() {
        customBlockWebViewItems.values.forEach {
            it.clear()
        }
    }

    override fun bind(container: ViewGroup, blockId: String, url: String, listener: CustomBlockListeners, hybridPage: Boolean) {
        // Make sure WebView is first
        container.findViewById<WebView>(CustomBlockWebViewItem.WEB_VIEW_ID)?.let {
            container.removeView(it)
        }

        bindItem(container, blockId, listener) {
            CustomBlockWebViewItem(
                blockId,
                url,
                variables,
                CustomBlockWebView(container.context),
                hybridPage,
            )
        }
    }

    /**
     * Binds a web-bridge page's web view: [webBridgeEnabled] makes the page announce itself with
     * webbridge/ready and keep its links in the page, as a hybrid page does.
     */
    fun bind(
        dest: ViewGroup,
        pageId: String,
        url: String,
        variables: StateFlow<Map<String, Any>>,
        customBlockListeners: CustomBlockListeners,
        hideBars: Boolean,
        javaScriptEnabled: Boolean,
        webBridgeEnabled: Boolean,
        hideScrollBar: Boolean,
    ) = bindItem(dest, pageId, customBlockListeners) {
        CustomBlockWebViewItem(
            pageId,
            url,
            variables,
            CustomBlockWebView(dest.context),
            webBridgeEnabled,
            hideScrollBar = hideScrollBar,
            deepLinkDomains = deepLinkDomains,
        )
    }

    /**
     * Puts the web view of [blockId]'s item first in [container] and binds it. One item per
     * blockId is reused across binds; a later url or hybridPage for an existing id is ignored.
     */
    private fun bindItem(container: ViewGroup, blockId: String, listener: CustomBlockListeners, newItem: () -> CustomBlockWebViewItem) {
        val item = customBlockWebViewItems.getOrPut(blockId, newItem)
        (item.webView.parent as? ViewGroup)?.removeView(item.webView)
        container.addView(item.webView, 0, ViewGroup.LayoutParams(-1, -1))
        item.bind(listener)
    }

    override fun detach(blockId: String, listener: CustomBlockListeners) {
        customBlockWebViewItems[blockId]?.detach(listener)
    }

    override fun attach(blockId: String, listener: CustomBlockListeners) {
        customBlockWebViewItems[blockId]?.attach(listener)
    }
}
