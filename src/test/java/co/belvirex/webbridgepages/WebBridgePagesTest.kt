/*
 * Opens a web bridge page through the app's own navigation and checks three things: the page loads
 * in a web view, a cart add posted through its JavaScript bridge lands in the cart, and a link on
 * the store's domain opens the app's own screen. The platform data is a copy with the web bridge
 * switched on.
 */
package co.belvirex.webbridgepages

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import co.belvirex.app.AppScreenTest
import co.belvirex.app.GenericActivity
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.commondomain.models.Destination
import co.belvirex.commondomain.models.Type
import co.belvirex.datamodel.helpers.RawIdHelper
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Web-bridge pages against the platform stand-in, with an app config that turns the web bridge on.
 */
@RunWith(RobolectricTestRunner::class)
class WebBridgePagesTest : AppScreenTest() {

    override fun platformRoot(): File = platformCopy().also { root ->
        val config = File(root, "v1/apps/YOUR_APP_ID/config.json")
        // Rewrites only a literal false, with any spacing after the colon; a config that lacks the
        // key or already holds true is left as it is.
        config.writeText(config.readText().replace(Regex("\"isWebBridgeEnabled\":\\s*false"), "\"isWebBridgeEnabled\": true"))
    }

    @After
    fun emptyTheCart() {
        // Both are reached through the types themselves, so their contents would otherwise carry
        // into the next test.
        CheckoutRepository.clear()
        CartRepository.setProducts(emptyList())
    }

    /** Opens the route the app's way and returns the page's web view. */
    private fun openPage(route: String): WebView {
        val application = RuntimeEnvironment.getApplication()
        startUp()
        PreferencesHelper.init(application)
        // The client is set up on the store domain that the link test later expects the app to
        // handle itself.
        ShopifyHelper.setupClient(application, "shop.example", "storefront-token")
        // A bare Activity only hosts the navigation; the intent GenericNavigator starts is taken
        // from its shadow, must name GenericActivity, and then builds the real screen.
        val host = Robolectric.buildActivity(Activity::class.java).also { activities += it }.setup().get()
        GenericNavigator.navigateToDestination(host, Destination(Type.INTERNAL, route))
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(GenericActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(GenericActivity::class.java, intent).also { activities += it }.setup().get()
        var webView: WebView? = null
        // The web view may appear in customPagesBlockTop only after setup, so the test waits until
        // the container's first child is a WebView.
        idleUntil {
            webView = activity.findViewById<ViewGroup>(R.id.customPagesBlockTop)?.getChildAt(0) as? WebView
            webView != null
        }
        return webView!!
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun theWebBridgePagesRouteShowsThePlatformsPage() {
        val webView = openPage("web-bridge-pages/summer-lookbook")

        assertEquals("https://pages.shop.example/summer-lookbook", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aCartAddFromThePageGoesIntoTheCart() {
        val webView = openPage("web-bridge-pages/summer-lookbook")
        val bridge = shadowOf(webView).getJavascriptInterface("CustomBlockJavascriptInterface")

        // getJavascriptInterface gives a plain Object, so postMessage is called by reflection,
        // with an action asking to add two of variant 10102.
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(
            bridge,
            """{"type":"action","name":"cart/add","data":{"lineItems":[{"variantId":"10102","quantity":2}]}}""",
        )
        idleUntil { CartRepository.getProducts().isNotEmpty() }

        val line = CartRepository.getProducts().single()
        // The line's variant is reduced to its raw id before comparing, so the cart must hold
        // exactly one line, with that variant and a count of 2.
        assertEquals("10102" to 2, RawIdHelper.rawId(line.variant) to line.count)
    }

    @Test
    fun aLinkToTheStoresDomainOpensItsPageInTheApp() {
        val webView = openPage("web-bridge-pages/summer-lookbook")

        val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("https://shop.example/cart"))

        // True means the web view does not load the link itself; the started activity is read from
        // the application, not the host, and must be GenericActivity with the cart destination.
        assertTrue(handled)
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GenericActivity::class.java.name to "cart", opened.component?.className to opened.getStringExtra("destination"))
    }
}
