package co.belvirex.app.core

import android.content.Intent
import android.net.Uri
import android.os.Looper

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.MainActivity
import co.belvirex.standins.PlatformServer

import com.sun.net.httpserver.HttpServer

import java.net.ServerSocket

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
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
class DeepLinkTest {

    private lateinit var server: HttpServer
    private val activities = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = PlatformServer.start()
    }

    @After
    fun tearDown() {
        activities.forEach { it.pause().stop().destroy() }
        idle()
        server.stop(0)
    }

    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun openWithLink(deepLinkValue: String): ActivityController<MainActivity> {
        idle()
        val link = Uri.parse("https://belvirex.onelink.me/Ab1c").buildUpon().appendQueryParameter("deep_link_value", deepLinkValue).build()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(link)
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { activities += it }.setup().also { idle() }
    }

    @Test
    fun aDeepLinkOpensTheProductItNames() {
        val main = openWithLink("https://shop.example/products/classic-oxford-shirt?variant=4402")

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
    fun theLinkOpensItsScreenOnce() {
        val main = openWithLink("products/classic-oxford-shirt")
        shadowOf(main.get()).nextStartedActivity

        main.pause().resume()
        idle()

        assertNull(shadowOf(main.get()).nextStartedActivity)
    }

    companion object {
        private const val PRODUCT_DETAILS = "co.belvirex.app.productdetails.modules.details.ProductDetailsActivity"
        private const val PRODUCTS_LIST = "co.belvirex.app.search.modules.productsList.ProductsListActivity"

        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() {
            // Before BuildConfig is loaded: the app's platform host is the stand-in on a free port, and AppsFlyer is on.
            if (System.getProperty("belvirex.platformUrl") == null) {
                val port = ServerSocket(0).use { it.localPort }
                System.setProperty("belvirex.platformUrl", "http://127.0.0.1:$port/")
            }
            System.setProperty("belvirex.appsflyerEnabled", "true")
        }
    }
}
