/*
 * Reads pages through the hybrid pages feature of the running application and opens the hybrid
 * route in GenericActivity. Pages come from the local platform server that the base class runs.
 * The first test stops that server midway to show that pages once read are kept.
 */
package co.belvirex.hybridpages

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import co.belvirex.app.AppScreenTest
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.GenericActivity
import co.belvirex.commondomain.models.PageInfo
import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.hybridpages.repositories.PagesRepositoryInterface
import co.belvirex.hybridpages.repositories.PagesType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Hybrid pages and the page catalogue (account, cart and hybrid pages) against the platform
 * stand-in (stubs/platform).
 */
@RunWith(RobolectricTestRunner::class)
class PagesTest : AppScreenTest() {

    /**
     * Throws a NullPointerException if the application has no hybrid pages feature set.
     */
    private fun pagesRepository(): PagesRepositoryInterface = BelvirexBaseApplication.instance.hybridPagesFeature!!.pagesRepository

    @Test
    fun pagesAreReadByIdAndByTypeAndKeptOnceRead() {
        val pagesRepository = pagesRepository()

        val hybridPage = runBlocking { pagesRepository.getPageInfoById("summer-lookbook") }
        val accountPage = runBlocking { pagesRepository.getPageInfoByType(PagesType.account) }
        val cartPage = runBlocking { pagesRepository.getPageInfoByType(PagesType.cart) }

        assertEquals(PageInfo.Hybrid("https://pages.shop.example/summer-lookbook", "Summer lookbook", false), hybridPage)
        assertEquals(
            listOf("orders", "wishlists", "notifications"),
            (accountPage as PageInfo.Account).menu.map { it.destination?.toRoute() }
        )
        assertEquals(
            listOf("https://blocks.shop.example/free-shipping-banner"),
            (cartPage as PageInfo.Cart).cartPageSettings.headerCartCustomBlocks.trailingCartCustomBlocks.map { it.source }
        )

        // With the server stopped, these answers can only come from what was kept on the first
        // reads. The repository is fetched afresh from the application, so what it keeps must
        // outlive a single pagesRepository() call.
        server.stop(0)
        assertEquals(hybridPage, runBlocking { pagesRepository().getPageInfoById("summer-lookbook") })
        assertEquals(accountPage, runBlocking { pagesRepository().getPageInfoByType(PagesType.account) })
    }

    @Test
    fun anUnknownPageFails() {
        assertNull(runBlocking { pagesRepository().getPageInfoById("no-such-page") })
        // No page answers to the hybrid type, so the type lookup gives null rather than throwing.
        assertNull(runBlocking { pagesRepository().getPageInfoByType(PagesType.hybrid) })
    }

    @Test
    fun theAppSettingsTurnHybridPagesOnAtStartUp() {
        // Before start-up the route is unknown, so fromString gives null; after startUp() the same
        // string resolves, so start-up must register it.
        assertNull(NavRoutes.fromString("hybrid-pages/summer-lookbook"))

        startUp()

        assertEquals("hybrid-pages/summer-lookbook", NavRoutes.fromString("hybrid-pages/summer-lookbook"))
    }

    @Test
    fun theHybridPagesRouteShowsThePage() {
        idle()
        val intent = Intent(RuntimeEnvironment.getApplication(), GenericActivity::class.java)
            .putExtra("destination", "hybrid-pages/summer-lookbook")
        val activity = Robolectric.buildActivity(GenericActivity::class.java, intent).also { activities += it }.setup().get()
        idle()

        // The page's web view is expected as the first child of the customPagesBlockTop container,
        // and the page title must reach the action bar.
        val block = activity.findViewById<ViewGroup>(co.belvirex.app.R.id.customPagesBlockTop)!!
        assertEquals("https://pages.shop.example/summer-lookbook", shadowOf(block.getChildAt(0) as WebView).lastLoadedUrl)
        assertEquals("Summer lookbook", activity.supportActionBar?.title)
    }
}
