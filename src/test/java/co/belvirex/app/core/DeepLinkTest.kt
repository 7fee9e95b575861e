/*
 * Opens MainActivity with a view intent whose link carries a deep_link_value query parameter, then
 * checks which activity the home screen starts next and with which extras. openWithLink drains the
 * looper first, registers the controller in the inherited activities list, runs the full setup
 * lifecycle and idles again, so the link has been handled by the time a test reads the next
 * started intent. The companion switches AppsFlyer on through a system property once, before any
 * test in the class runs.
 */
package co.belvirex.app.core

import android.content.Intent
import android.net.Uri

import co.belvirex.app.AppScreenTest
import co.belvirex.app.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * AppsFlyer deep links: the link that opens the app is resolved by AppsFlyerDeepLinkHelper and
 * DeepLinkHelper, and the home screen opens what it names through the app's navigators.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : AppScreenTest() {

    private fun openWithLink(deepLinkValue: String): ActivityController<MainActivity> {
        idle()
        // appendQueryParameter encodes the value, so a full product URL with its own query
        // survives as one parameter.
        val link = Uri.parse("https://belvirex.onelink.me/Ab1c").buildUpon().appendQueryParameter("deep_link_value", deepLinkValue).build()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(link)
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { activities += it }.setup().also { idle() }
    }

    @Test
    fun aDeepLinkOpensTheProductItNames() {
        val main = openWithLink("https://shop.example/products/classic-oxford-shirt?variant=4402")

        // nextStartedActivity removes the intent from the shadow's queue, so each call sees a
        // later start or null.
        val opened = shadowOf(main.get()).nextStartedActivity
        assertEquals(PRODUCT_DETAILS, opened.component?.className)
        assertEquals("classic-oxford-shirt", opened.getStringExtra("product_handle"))
        assertEquals("4402", opened.getStringExtra("variant_id"))
    }

    @Test
    fun aCollectionLinkOpensItsProductList() {
        val main = openWithLink("collections/shirts")

        val opened = shadowOf(main.get()).nextStartedActivity
        assertEquals(PRODUCTS_LIST, opened.component?.className)
        assertEquals("shirts", opened.getStringExtra("collectionHandle"))
    }

    @Test
    fun aDashboardLinkToACollectionTabOpensItsProductList() {
        val main = openWithLink("dashboard?tabIndex=1")

        val opened = shadowOf(main.get()).nextStartedActivity
        assertEquals(PRODUCTS_LIST, opened.component?.className)
        assertEquals("201", opened.getStringExtra("collection_shopify_id"))
    }

    @Test
    fun theLinkOpensItsScreenOnce() {
        val main = openWithLink("products/classic-oxford-shirt")
        // Consumes the first start, so the check below sees only what happens after the resume.
        shadowOf(main.get()).nextStartedActivity

        // Pausing and resuming re-runs the screen's resume path, and that must not open the link a
        // second time.
        main.pause().resume()
        idle()

        assertNull(shadowOf(main.get()).nextStartedActivity)
    }

    companion object {
        private const val PRODUCT_DETAILS = "co.belvirex.app.productdetails.modules.details.ProductDetailsActivity"
        private const val PRODUCTS_LIST = "co.belvirex.app.search.modules.productsList.ProductsListActivity"

        /**
         * JUnit 4 requires BeforeClass methods to be static, hence JvmStatic on the companion
         * function. It runs once before any test in the class.
         */
        @BeforeClass
        @JvmStatic
        fun turnAppsFlyerOn() {
            // Before BuildConfig is loaded.
            System.setProperty("belvirex.appsflyerEnabled", "true")
        }
    }
}
