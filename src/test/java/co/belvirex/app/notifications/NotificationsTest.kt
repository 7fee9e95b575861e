/*
 * Drives the notifications inbox and push handling through Robolectric activities and services,
 * then checks what is shown and which activity each tap or payload starts. NotificationsScreenTest
 * holds the shared helpers: reading text out of Compose semantics nodes, and opening
 * GenericActivity on its notifications route while adding each controller to the shared activities
 * list. NotificationsTest runs with the default build settings. IterableNotificationsTest sets a
 * system property before any of its tests run. Its push tests hand a RemoteMessage to
 * BelvirexFirebaseMessagingService, build the MainActivity it launches, and then read the next
 * intent that MainActivity starts.
 */
package co.belvirex.app.notifications

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.belvirex.app.AppScreenTest
import co.belvirex.app.GenericActivity
import co.belvirex.app.MainActivity
import co.belvirex.app.modules.SailthruNotificationHandlerActivity
import co.belvirex.app.productdetails.modules.details.ProductDetailsActivity
import co.belvirex.app.search.modules.productsList.ProductsListActivity
import co.belvirex.app.utils.iterable.BelvirexFirebaseMessagingService
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commonui.customviews.InlineSelectorPillView
import com.google.firebase.messaging.RemoteMessage
import java.text.DateFormat
import java.time.Instant
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

abstract class NotificationsScreenTest : AppScreenTest() {

    /**
     * A node with no Text property gives an empty list rather than null, so callers can flatten
     * the results without checks.
     */
    internal fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Gathers the texts of every Compose node under the view, so a test can ask whether a string
     * is anywhere on screen without knowing which node holds it.
     */
    internal fun composeTexts(view: View): List<String> = composeNodes(view).flatMap { texts(it) }

    internal fun openNotifications(): GenericActivity {
        // The destination extra names the route GenericActivity hosts; "notifications" is the
        // inbox route the tests below rely on.
        val intent = Intent(RuntimeEnvironment.getApplication(), GenericActivity::class.java).putExtra("destination", "notifications")
        // The controller goes into activities before setup() runs, so it is recorded even if setup
        // throws.
        return Robolectric.buildActivity(GenericActivity::class.java, intent).also { activities += it }.setup().get()
    }
}

/**
 * The notifications inbox behind the route "notifications", and the screen a push notification's
 * payload opens.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest : NotificationsScreenTest() {

    @Test
    fun theNotificationsRouteShowsTheEmptyInbox() {
        // Idling both before and after opening lets pending work settle, so that the inbox has
        // composed its state before its texts are read.
        idle()
        val activity = openNotifications()
        idle()

        // The empty-state text is searched for among all composed texts, not in one particular
        // node.
        assertTrue(composeTexts(activity.window.decorView).contains("Nothing here yet"))
    }

    @Test
    fun aSailthruProductPayloadOpensTheProductScreen() {
        // The handler activity takes product_id from its start intent and must pass it on
        // unchanged to the product screen, then finish itself.
        val intent = Intent(RuntimeEnvironment.getApplication(), SailthruNotificationHandlerActivity::class.java)
            .putExtra("product_id", "7001")
        val activity = Robolectric.buildActivity(SailthruNotificationHandlerActivity::class.java, intent).setup().get()

        // nextStartedActivity hands back the oldest recorded start, so each started intent can be
        // read only once.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("co.belvirex.app.productdetails.modules.details.ProductDetailsActivity", opened.component?.className)
        assertEquals("7001", opened.getStringExtra("product_id"))
        assertTrue(activity.isFinishing)
    }
}

/**
 * With Iterable set up: the inbox holds the messages Iterable's server sent, and a push opens the
 * main screen, which opens what the push names.
 */
@RunWith(RobolectricTestRunner::class)
class IterableNotificationsTest : NotificationsScreenTest() {

    @Test
    fun theInboxListsItsMessagesAndATapOpensTheCollectionItNames() {
        // idleUntil waits on the first message's title rather than running a fixed number of
        // idles.
        startUp()
        val screen = openNotifications().window.decorView
        idleUntil { composeTexts(screen).contains("New arrivals are in") }

        // The expected date uses the JVM's default-locale date format, so the check matches the
        // inbox row whatever locale the tests run under.
        val date = DateFormat.getDateInstance().format(Date.from(Instant.parse("2024-05-06T12:00:00Z")))
        assertTrue(composeTexts(screen).containsAll(listOf("New arrivals are in", date, "The Graphic Tee is back")))
        tap(screen, "New arrivals are in")

        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("co.belvirex.app.search.modules.productsList.ProductsListActivity", opened.component?.className)
        // The collection arrives as a parcelable BelvirexCollection extra, so only its title is
        // compared.
        assertEquals("New Arrivals", opened.getParcelableExtra<BelvirexCollection>("collection")?.title)
    }

    /**
     * The tall screen qualifier gives the product page room to lay out its option rows.
     */
    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun aVariantTappedInTheInboxOpensItsWholeProductOnThatVariant() {
        startUp()
        val screen = openNotifications().window.decorView
        idleUntil { composeTexts(screen).contains("Linen Camp Shirt in Olive") }
        tap(screen, "Linen Camp Shirt in Olive")

        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Robolectric records started intents but does not launch them, so the intent the inbox
        // started is built into a fresh ProductDetailsActivity here.
        val product = Robolectric.buildActivity(ProductDetailsActivity::class.java, opened).also { activities += it }.setup().get()
        idleUntil { "Add to cart" in texts(product.window.decorView) }

        // The dollar sign is escaped so Kotlin does not treat it as a template; the string holds
        // the sale price followed by the compare-at price.
        assertTrue(texts(product.window.decorView).contains("\$59.00 \$79.00"))
        val selected = views(product.window.decorView).filterIsInstance<InlineSelectorPillView>()
            .flatMap { row -> views(row).filterIsInstance<TextView>().drop(1).filter { it.isSelected } }
        assertEquals(listOf("M", "Olive"), selected.map { it.text.toString() })
    }

    @Test
    fun aCustomDestinationTappedInTheInboxOpensItsPageFromTheMainScreen() {
        startUp()
        val screen = openNotifications().window.decorView
        idleUntil { composeTexts(screen).contains("New arrivals are in") }
        // The inbox is scrolled through its ScrollToIndex semantics action to index 4. The later
        // message's text is only found after this scroll, which is why the wait below follows it.
        composeNodes(screen).first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(4)
        idleUntil { composeTexts(screen).contains("Saved for later") }
        tap(screen, "Saved for later")

        val main = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The inbox does not open the page itself: it starts MainActivity with a destination_page
        // extra, and MainActivity then routes to that page.
        assertEquals("wishlist", main.getStringExtra("destination_page"))
        val home = Robolectric.buildActivity(MainActivity::class.java, main).also { activities += it }.setup().get()
        idle()
        // Signed out, the wishlist sends the shopper to sign in first.
        assertTrue(texts(home.window.decorView).contains("Sign in"))
    }

    /** Hands the app's push service an Iterable message and opens the main screen it starts. */
    private fun push(payload: String?): MainActivity {
        // The itbl entry with its messageId makes the data an Iterable message. The payload entry
        // is added only when one is given, so push(null) sends a message that names nothing.
        val data = mapOf("itbl" to "{\"messageId\":\"m1\"}") + listOfNotNull(payload?.let { "payload" to it })
        Robolectric.buildService(BelvirexFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        // The service starts MainActivity itself; that intent is then built into a real activity
        // so the payload's routing runs.
        val launch = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, launch).also { activities += it }.setup().get()
    }

    @Test
    fun aPushNamingAProductOpensItWithItsVariantAndOneNamingNothingOpensJustTheMainScreen() {
        startUp()
        // The payload names a product and one of its variants, and MainActivity must pass both on
        // as string extras.
        val opened = shadowOf(push("{\"product_id\":\"101\",\"variant_id\":\"10102\"}")).nextStartedActivity

        assertEquals("co.belvirex.app.productdetails.modules.details.ProductDetailsActivity", opened.component?.className)
        assertEquals(listOf("101", "10102"), listOf(opened.getStringExtra("product_id"), opened.getStringExtra("variant_id")))
        // A push without a payload still opens MainActivity, but MainActivity starts nothing after
        // it.
        assertNull(shadowOf(push(null)).nextStartedActivity)
    }

    @Test
    fun backFromAPushedCollectionReturnsToTheMainScreen() {
        startUp()
        // The collection with id 202 is expected to show its title in capitals as the list's
        // title.
        val listIntent = shadowOf(push("{\"collection_id\":\"202\"}")).nextStartedActivity
        val list = Robolectric.buildActivity(ProductsListActivity::class.java, listIntent).also { activities += it }.setup().get()
        idle()
        assertEquals("NEW ARRIVALS", list.title)
        // The list starts nothing while it is showing, so the only start seen after back is the
        // one it makes on back.
        assertNull(shadowOf(list).nextStartedActivity)

        list.onBackPressed()
        // Because the list was opened from a push, back starts MainActivity rather than only
        // finishing.
        assertEquals(MainActivity::class.java.name, shadowOf(list).nextStartedActivity.component?.className)
    }

    companion object {
        /**
         * JUnit runs this once before the class's tests, and the system property stays set for the
         * rest of the JVM.
         */
        @BeforeClass
        @JvmStatic
        fun turnIterableOn() {
            // Before BuildConfig is loaded.
            System.setProperty("belvirex.iterableEnabled", "true")
        }
    }
}
