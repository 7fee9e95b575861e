/*
 * Hosts one custom block page in a WebView and connects it to the native app through a JavaScript
 * bridge. The first bind configures the WebView and loads the URL. The page then receives its
 * variables either when the page finishes loading (non-hybrid) or when it posts webbridge/ready
 * (hybrid). Messages the page posts are parsed from JSON into CustomBlockAction values on the
 * bridge thread, then handled in uiScope, where they advance the state or go to the listener.
 * After a successful load, changes in the variables flow are pushed to the page key by key, and
 * the loading flag and multiplier are reported to the listener only when they change.
 */
package co.belvirex.commonui.helpers

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.commondomain.enums.CustomBlockWebViewState
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.models.Destination
import co.belvirex.commondomain.models.Type as DestinationType
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.pokos.cart.AddToCartItem
import co.belvirex.commondomain.pokos.cart.AddToCartItemAttribute
import co.belvirex.commondomain.pokos.customblock.CustomBlockListeners
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import io.embrace.android.embracesdk.WebViewClientSwazzledHooks

import java.lang.reflect.Type

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

/**
 * The blockId is passed with every listener callback and added to every log line, so several
 * blocks can share one listener.
 */
class CustomBlockWebViewItem(
    val blockId: String,
    val url: String,
    val variables: StateFlow<Map<String, Any>>,
    val webView: WebView,
    val hybridPage: Boolean,
    val logger: LogHelperInterface = LogHelper,
    val uiScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    val hideScrollBar: Boolean = true,
    val deepLinkDomains: List<String> = emptyList(),
) {

    private val gson = GsonBuilder().create()
    /**
     * Holds the coroutine that collects variables. It is cancelled and replaced on each restart,
     * so only one collector runs at a time.
     */
    private var job: Job? = null
    /**
     * The same name is used to register the bridge object and is passed to the page as
     * messageHandlerName, so the page knows which window object to call postMessage on.
     */
    private val javascriptMessageHandlerClassName = CustomBlockJavascriptInterface::class.java.simpleName
    private var _state = CustomBlockWebViewState.INITIAL
    private var listener: CustomBlockListeners? = null
    /**
     * Stays null until the first view/updated message arrives. Until then, syncListener reports no
     * multiplier.
     */
    private var multiplier: Float? = null
    /**
     * A snapshot of the variables last sent to the page. onVariableMapChange compares against it
     * so that only changed keys are sent.
     */
    private var webViewVariables = variables.value
    /**
     * These hold the last values reported to the current listener. Null means nothing has been
     * reported yet, so the next sync always fires.
     */
    private var syncLoading: Boolean? = null
    private var syncMultiplier: Float? = null

    /**
     * Each callback is forwarded only while a listener is attached. With no listener,
     * onShowFileChooser returns false and the WebView keeps its default handling.
     */
    private val customBlockWebChromeClient = object : WebChromeClient() {
        override fun onPermissionRequest(request: PermissionRequest) {
            listener?.webChromeClientListener?.onPermissionRequest(request)
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            listener?.webChromeClientListener?.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            title?.let { listener?.titleListener?.onSetTitle(it) }
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            return listener?.webChromeClientListener?.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                ?: false
        }
    }

    /**
     * Each subclass has the shape of the "data" object of one message name. Gson fills it through
     * MessageName.dataType.
     */
    private sealed class CustomBlockAction {
        object ViewRendered : CustomBlockAction()
        object WebBridgeReady : CustomBlockAction()
        data class ViewUpdated(val multiplier: Float?) : CustomBlockAction()
        data class ProductOpen(
            val productId: String?,
            val variantId: String?,
            val isRelatedProduct: Boolean?
        ) : CustomBlockAction()
        data class CartAdd(val lineItems: List<CartAddLineItem>?) : CustomBlockAction()
        data class CollectionOpen(val collectionId: String?) : CustomBlockAction()
        data class ToastOpen(val message: String?, val type: ToastOpenType?) : CustomBlockAction()
        data class ApplyDiscount(val discountCode: String?) : CustomBlockAction()
        object RemoveDiscounts : CustomBlockAction()
    }

    private data class CartAddLineItem(
        val variantId: String?,
        val quantity: Int?,
        val attributes: List<CartAddLineAttribute>?,
        val sellingPlanId: String?
    )

    private data class CartAddLineAttribute(val key: String?, val value: String?)

    private enum class ToastOpenType {
        @SerializedName("success")
        SUCCESS,

        @SerializedName("error")
        ERROR
    }

    private data class PostMessage(
        val id: String?,
        val type: MessageType?,
        val name: MessageName?,
        val data: JsonObject?
    )

    private enum class MessageType {
        @SerializedName("action")
        Action
    }

    /**
     * Each serialized name is the "name" field a page posts. Gson deserializes an unknown name to
     * null, which convertPostMessageToAction then turns into an exception.
     */
    private enum class MessageName(val dataType: Type) {
        @SerializedName("webbridge/ready")
        WebBridgeReady(CustomBlockAction.WebBridgeReady::class.java),
        @SerializedName("view/rendered")
        ViewRendered(CustomBlockAction.ViewRendered::class.java),
        @SerializedName("view/updated")
        ViewUpdated(CustomBlockAction.ViewUpdated::class.java),
        @SerializedName("product/open")
        ProductOpen(CustomBlockAction.ProductOpen::class.java),
        @SerializedName("cart/add")
        CartAdd(CustomBlockAction.CartAdd::class.java),
        @SerializedName("collection/open")
        CollectionOpen(CustomBlockAction.CollectionOpen::class.java),
        @SerializedName("app/toast")
        ToastOpen(CustomBlockAction.ToastOpen::class.java),
        @SerializedName("discount/apply")
        ApplyDiscount(CustomBlockAction.ApplyDiscount::class.java),
        @SerializedName("discount/remove/all")
        RemoveDiscounts(CustomBlockAction.RemoveDiscounts::class.java)
    }

    val state get() = _state

    /**
     * Every state other than LOAD_SUCCESS counts as loading, including LOAD_ERROR.
     */
    private val loading: Boolean get() = state != CustomBlockWebViewState.LOAD_SUCCESS

    /**
     * Only the first bind loads the page. Later binds just swap the listener. Resetting the sync
     * fields makes the new listener receive the current loading flag, and the multiplier if one is
     * known, even if an earlier listener already saw them.
     */
    fun bind(listener: CustomBlockListeners) {
        this.listener = listener
        if (state == CustomBlockWebViewState.INITIAL) {
            load()
        }
        syncListener(reset = true)
    }

    /**
     * Unlike bind, this keeps the last reported values. A listener attached here only hears about
     * values that differ from what was last reported.
     */
    fun attach(customBlockWebViewListener: CustomBlockListeners) {
        listener = customBlockWebViewListener
        syncListener()
    }

    fun detach(customBlockWebViewListener: CustomBlockListeners) {
        // Clearing only on a match keeps a late detach of an old listener from removing a newer
        // one.
        if (listener == customBlockWebViewListener) {
            listener = null
        }
    }

    private fun load() {
        webView.apply {
            id = WEB_VIEW_ID
            // JavaScript must be enabled for the page to run the load script and call the bridge.
            // DOM storage is enabled for the page's own use.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = !hideScrollBar
            webViewClient = CustomBlockWebViewClient()
            webChromeClient = customBlockWebChromeClient
            addJavascriptInterface(CustomBlockJavascriptInterface(), javascriptMessageHandlerClassName)
        }
        webView.loadUrl(url)
        _state = CustomBlockWebViewState.LOADING_URL
    }

    /**
     * Example: loading was reported as true and the state then reaches LOAD_SUCCESS. The next call
     * reports false once, and further calls report nothing until the value changes again.
     */
    private fun syncListener(reset: Boolean = false) {
        if (reset) {
            syncLoading = null
            syncMultiplier = null
        }
        listener?.let {
            if (syncLoading != loading) {
                syncLoading = loading
                it.customBlockActionListener.onLoading(blockId, loading)
            }
            multiplier?.let { multiplier ->
                if (syncMultiplier != multiplier) {
                    syncMultiplier = multiplier
                    it.customBlockActionListener.onMultiplier(blockId, multiplier)
                }
            }
        }
    }

    private fun processAction(action: CustomBlockAction) {
        when (action) {
            is CustomBlockAction.WebBridgeReady -> {
                executeLoadScript()
                _state = CustomBlockWebViewState.LOAD_SUCCESS
                startVariableUpdater()
                syncListener()
            }

            is CustomBlockAction.ViewRendered -> {
                // A non-hybrid page reaches LOADING_VARIABLES in onPageFinished. Its render
                // message completes the load, while render messages in other states only resync.
                if (state == CustomBlockWebViewState.LOADING_VARIABLES) {
                    _state = CustomBlockWebViewState.LOAD_SUCCESS
                    startVariableUpdater()
                }
                syncListener()
            }

            is CustomBlockAction.ViewUpdated -> {
                // A missing multiplier is treated as unbounded
                (action.multiplier ?: Float.POSITIVE_INFINITY).let {
                    // Throwing here is deliberate: zero or negative values are rejected, and
                    // the exception is caught around processAction inside the uiScope coroutine
                    // and logged as an invalid message.
                    if (it <= 0f) throw Exception("invalid multiplier $it")
                    multiplier = it
                    syncListener()
                }
            }

            is CustomBlockAction.ProductOpen -> {
                // Any missing listener or required field throws here. The exception is caught in
                // postMessage's coroutine and logged. The last argument is true unless the page
                // sent isRelatedProduct as true.
                listener!!.customBlockActionListener.onProductOpen(
                    blockId,
                    action.productId!!,
                    action.variantId,
                    action.isRelatedProduct.orFalse().not()
                )
            }

            is CustomBlockAction.CartAdd -> {
                listener!!.customBlockActionListener.onCartAdd(
                    blockId,
                    action.lineItems!!.map {
                        // A null quantity counts as zero. Example: quantity 0 or null throws
                        // inside map, so no items from that message reach onCartAdd.
                        if (it.quantity.orZero() < 1) throw Exception("quantity less then 1")
                        // Attributes default to an empty list and sellingPlanId to an empty
                        // string. Each attribute must have both a key and a value.
                        AddToCartItem(
                            variantRawId = it.variantId!!,
                            quantity = it.quantity!!,
                            attributes = it.attributes.orEmpty().map { attribute ->
                                AddToCartItemAttribute(
                                    key = attribute.key!!,
                                    value = attribute.value!!
                                )
                            },
                            sellingPlanRawId = it.sellingPlanId.orEmpty()
                        )
                    }
                )
            }

            is CustomBlockAction.CollectionOpen -> {
                listener!!.customBlockActionListener.onCollectionOpen(
                    blockId,
                    action.collectionId!!
                )
            }

            is CustomBlockAction.ToastOpen -> {
                listener!!.customBlockActionListener.onToast(
                    blockId,
                    action.message!!,
                    when (action.type!!) {
                        ToastOpenType.SUCCESS -> ToastType.SUCCESS
                        ToastOpenType.ERROR -> ToastType.ERROR
                    }
                )
            }

            is CustomBlockAction.ApplyDiscount -> {
                listener!!.customBlockActionListener.onApplyDiscount(
                    blockId,
                    action.discountCode!!
                )
            }

            is CustomBlockAction.RemoveDiscounts -> {
                listener!!.customBlockActionListener.onRemoveDiscounts(blockId)
            }
        }
    }

    /**
     * Only keys whose value differs from the snapshot are sent, and keys that disappear from the
     * map are not sent. Example: snapshot {a=1,b=2} with new map {a=1,b=3} sends one notify for
     * "b/updated" with {"b":3}.
     */
    private fun onVariableMapChange(variables: Map<String, Any>) {
        variables.forEach { entry ->
            if (webViewVariables[entry.key] != entry.value) {
                webView.evaluateJavascript(
                    buildJavascriptNotifyScript(entry)
                ) {
                    // A null result from evaluateJavascript is treated as a failed notify and
                    // logged.
                    if (it == null) {
                        logger.logError(TAG, "$blockId evaluateJavascript notify failed")
                    }
                }
            }
        }
        // The snapshot is stored as a copy, so later mutation of the emitted map object cannot
        // change the comparison.
        webViewVariables = variables.toMap()
    }

    /**
     * A StateFlow gives its current value to a new collector first. Because executeLoadScript has
     * already set the snapshot to that value, the first emission usually sends nothing.
     */
    private fun startVariableUpdater() {
        clear()
        job = uiScope.launch {
            variables.collect { onVariableMapChange(it) }
        }
    }

    /**
     * The snapshot is taken from the same value the load script sends. This lets the updater start
     * diffing from exactly what the page received.
     */
    private fun executeLoadScript() {
        _state = CustomBlockWebViewState.LOADING_VARIABLES
        webViewVariables = variables.value
        webView.evaluateJavascript(buildJavascriptLoadScript(variables.value)) {
            logger.logDebug(TAG, "$blockId evaluateJavascript result $it")
        }
    }

    private fun buildJavascriptLoadScript(variables: Map<String, Any>): String {
        // Gson turns the variables map into a JSON object that is embedded directly as a
        // JavaScript object literal.
        return ("Belvirex.mobile.load({" +
                "platform: \"android\", " +
                "messageHandlerName: \"$javascriptMessageHandlerClassName\"" +
                ", variables:${gson.toJson(variables)}" +
                "})").also {
                logger.logDebug(TAG, "$blockId $it")
            }
    }

    private fun buildJavascriptNotifyScript(entry: Map.Entry<String, Any>): String {
        // The update event name is the key followed by "/updated", and its payload is a one-entry
        // object keyed by the same name.
        val properties: MutableMap<String, Any> = mutableMapOf(entry.key to entry.value)
        return "Belvirex.mobile.notify(\"${entry.key}/updated\",${gson.toJson(properties)})".also {
            logger.logDebug(TAG, "$blockId $it")
        }
    }

    private fun convertPostMessageToAction(message: String): CustomBlockAction? {
        // The !! turns unparseable or null JSON into an exception for the caller. Messages whose
        // type is not "action" give null.
        return gson.fromJson(message, PostMessage::class.java)!!.run {
            if (type == MessageType.Action) {
                return@run gson.fromJson<CustomBlockAction>(
                    data ?: JsonObject(),
                    name!!.dataType
                )
            }
            return@run null
        }
    }

    fun clear() {
        job?.cancel()
        job = null
    }

    inner class CustomBlockWebViewClient : WebViewClient() {

        // Non-hybrid blocks keep their page and hand https links to an external viewer
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // A link to one of the app's deep-link domains opens its page in the app.
            if (request.url.host in deepLinkDomains && FeatureFlagRepository.androidCustomBlockDeepLinkEnabled) {
                GenericNavigator.navigateToDestination(view.context, Destination(DestinationType.INTERNAL, request.url.path))
                return true
            }
            // When a hybrid page navigates in place, the state goes back to LOADING_URL, and the
            // page must post webbridge/ready again to finish loading.
            return if (hybridPage) {
                _state = CustomBlockWebViewState.LOADING_URL
                false
            } else {
                val uri = request.url
                // Only https links are opened externally. Links with any other scheme are consumed
                // with no effect.
                if (uri.scheme == "https") {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    view.context.startActivity(intent)
                }
                true
            }
        }

        override fun onPageFinished(view: WebView, urlFinished: String) {
            when {
                // Only non-hybrid pages start the load script here. Hybrid pages wait for their
                // bridge-ready message instead.
                state == CustomBlockWebViewState.LOADING_URL && !hybridPage -> executeLoadScript()
                else -> {}
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Only errors for the block's own URL set LOAD_ERROR. Failed subresources are ignored.
            if (request.url == Uri.parse(url)) {
                logger.logError(TAG, "$blockId onReceivedError $error")
                _state = CustomBlockWebViewState.LOAD_ERROR
            }
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, error: WebResourceResponse) {
            super.onReceivedHttpError(view, request, error)
            if (request.url == Uri.parse(url)) {
                logger.logError(TAG, "$blockId onReceivedHttpError $error")
                _state = CustomBlockWebViewState.LOAD_ERROR
            }
        }

        override fun onPageStarted(view: WebView?, pageUrl: String?, favicon: Bitmap?) {
            // The monitoring SDK hook is called before the default handling.
            WebViewClientSwazzledHooks._preOnPageStarted(view, pageUrl, favicon)
            super.onPageStarted(view, pageUrl, favicon)
        }
    }

    inner class CustomBlockJavascriptInterface {

        /**
         * The WebView calls this on a background thread. Parsing happens here, and the action is
         * then handled in uiScope, which defaults to the main dispatcher.
         */
        @JavascriptInterface
        fun postMessage(message: String) {
            logger.logDebug(TAG, "$blockId postMessage $message")
            try {
                // A null action, such as a non-action message, fails the !! and is logged as an
                // invalid message by the outer catch.
                convertPostMessageToAction(message)!!.let { action ->
                    uiScope.launch {
                        try {
                            processAction(action)
                        } catch (e: Exception) {
                            logger.logError(TAG, "$blockId invalid message", e)
                        }
                    }
                }
            } catch (e: Exception) {
                logger.logError(TAG, "$blockId invalid message", e)
            }
        }
    }

    companion object {
        /**
         * This fixed id is assigned to the WebView in load.
         */
        const val WEB_VIEW_ID = 512
    }
}
