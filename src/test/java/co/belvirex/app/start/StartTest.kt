/*
 * Covers the app's start. Tests whose name starts with theSideMenu get a copy of the shipped
 * platform with TABBAR swapped for SIDEMENU. All other tests get a temporary directory holding the
 * tab-bar CONFIG below. Each test launches MainActivity from the package's launch intent and
 * drains pending work. It then reads the shown texts, taps Compose nodes by their title, or
 * inspects the activities those taps started. One test opens GenericActivity directly with a route
 * extra.
 */
package co.belvirex.app.start

import android.content.Intent
import android.view.View
import android.widget.ImageButton

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.findNavController

import co.belvirex.app.AppScreenTest
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.GenericActivity
import co.belvirex.app.MainActivity
import co.belvirex.app.search.modules.productsList.ProductsListActivity

import java.io.File
import java.nio.file.Files

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: the application's start-up against the platform stand-in, the home shell the app
 * config shapes, its tabs and the generic screen for a route.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppScreenTest() {

    /**
     * Gives platformRoot the name of the running test method, which picks the config.
     */
    @get:Rule
    val test = TestName()

    /** The test config; for a side-menu test, the shipped config with a side menu. */
    override fun platformRoot(): File =
        if (test.methodName.startsWith("theSideMenu")) {
            // Rewrites the copied config in place: every TABBAR in its text becomes SIDEMENU, so
            // the shipped config shows a side menu instead of tabs.
            platformCopy().also { File(it, "v1/apps/YOUR_APP_ID/config.json").apply { writeText(readText().replace("TABBAR", "SIDEMENU")) } }
        } else {
            // Creates the v1/apps/YOUR_APP_ID folders under a fresh temporary directory and writes
            // CONFIG there as config.json.
            Files.createTempDirectory("platform").toFile().also { File(it, "v1/apps/YOUR_APP_ID").apply { mkdirs() }.resolve("config.json").writeText(CONFIG) }
        }

    private fun startMain(): MainActivity {
        idle()
        val application = RuntimeEnvironment.getApplication()
        val launchIntent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        // Checks that the launcher entry itself is MainActivity, not only the class this test
        // builds.
        assertEquals(MainActivity::class.java.name, launchIntent.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, launchIntent).also { activities += it }.setup().get().also { idle() }
    }

    @Test
    fun theAppStartsAndTheHomeShowsTheConfigsCollections() {
        val activity = startMain()

        assertTrue(BelvirexBaseApplication.instance.appStartUpRepository.isInitialized())
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Shirts", "New Arrivals")))
        // "Belvirex store" is the titlebar's start item in CONFIG.
        assertTrue(shown.contains("Belvirex store"))
    }

    private fun MainActivity.tapTab(title: String) {
        // Taps the Compose node with that title inside homeComposeView, then idles so any
        // navigation or activity start it causes is recorded.
        tap(requireViewById<View>(co.belvirex.app.R.id.homeComposeView), title)
        idle()
    }

    @Test
    fun aTabOpensItsRoute() {
        val activity = startMain()

        activity.tapTab("Rewards")

        // The Rewards item routes to "loyalty", which starts MyRewardsActivity instead of
        // switching the tab.
        assertEquals("co.belvirex.app.loyalty.modules.myrewards.MyRewardsActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aCollectionTabOpensItsProductListFromHomeAndFromAnotherTab() {
        val activity = startMain()

        listOf("Shirts", "Search", "Shirts").forEach { activity.tapTab(it) }

        // nextStartedActivity removes and returns the oldest recorded intent, and gives null once
        // none are left, so this collects every start in order. Only the two Shirts taps start
        // one, and each carries 201 from collections?id=201.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertEquals(listOf("201", "201"), started.map { it.getStringExtra("collection_shopify_id") })
        assertEquals(ProductsListActivity::class.java.name, started.last().component?.className)
    }

    @Test
    fun theSideMenuListsTheItemsAndGoesWhereTheyPoint() {
        val activity = startMain()
        // The menu control is the first ImageButton in the toolbar's view tree.
        val menuControl = views(activity.requireViewById(co.belvirex.app.R.id.toolbar)).first { it is ImageButton }

        // Collects the text of every semantics node in the Compose view. The list is empty while
        // the menu is closed.
        fun menuItems() = composeNodes(activity.requireViewById(co.belvirex.app.R.id.homeComposeView))
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

        menuControl.performClick()
        idle()
        // The shipped config's items in order, including Cart and Account, which CONFIG does not
        // have.
        assertEquals(listOf("Home", "Shirts", "New Arrivals", "Search", "Cart", "Account"), menuItems())
        activity.tapTab("Cart")
        // Choosing an item closes the menu.
        assertEquals(emptyList<String>(), menuItems())
        menuControl.performClick()
        idle()
        activity.tapTab("Shirts")

        // After Shirts, navigation still sits on "cart": the collection opens as its own activity,
        // whose intent carries 201.
        assertEquals("cart", activity.supportFragmentManager.primaryNavigationFragment!!.findNavController().currentDestination?.route)
        assertEquals("201", shadowOf(activity).nextStartedActivity.getStringExtra("collection_shopify_id"))
    }

    @Test
    fun theGenericScreenShowsTheRouteItIsGiven() {
        idle()
        // GenericActivity takes its route from the destination extra. For "home" it shows the
        // collections CONFIG lists, such as Shirts.
        val intent = Intent(RuntimeEnvironment.getApplication(), GenericActivity::class.java).putExtra("destination", "home")
        val activity = Robolectric.buildActivity(GenericActivity::class.java, intent).also { activities += it }.setup().get()
        idle()

        assertTrue(texts(activity.window.decorView).contains("Shirts"))
    }

    companion object {
        /**
         * Five tab items. Shirts and New Arrivals point at collections 201 and 202, and the tests
         * read 201 back from the collection_shopify_id extra.
         */
        private val CONFIG = """
            {
              "appId": "YOUR_APP_ID",
              "titlebar": { "data": { "center": { "type": "NAV_ITEM_TEXT", "title": "Belvirex" }, "start": [ { "type": "NAV_ITEM_TEXT", "title": "Belvirex store" } ] } },
              "navigation": {
                "type": "TABBAR",
                "data": {
                  "items": [
                    { "title": "Home", "destination": { "type": "internal", "url": "home" } },
                    { "title": "Rewards", "destination": { "type": "internal", "url": "loyalty" } },
                    { "title": "Shirts", "destination": { "type": "internal", "url": "collections?id=201" } },
                    { "title": "New Arrivals", "destination": { "type": "internal", "url": "collections?id=202" } },
                    { "title": "Search", "destination": { "type": "internal", "url": "search" } }
                  ]
                }
              }
            }
        """.trimIndent()
    }
}
