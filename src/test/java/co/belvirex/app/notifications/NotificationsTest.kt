package co.belvirex.app.notifications

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.belvirex.app.AppScreenTest
import co.belvirex.app.GenericActivity
import co.belvirex.app.modules.SailthruNotificationHandlerActivity
import co.belvirex.commondomain.commerce.BelvirexCollection
import java.text.DateFormat
import java.time.Instant
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

abstract class NotificationsScreenTest : AppScreenTest() {

    internal fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    internal fun composeTexts(view: View): List<String> = composeNodes(view).flatMap { texts(it) }

    internal fun openNotifications(): GenericActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GenericActivity::class.java).putExtra("destination", "notifications")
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
        idle()
        val activity = openNotifications()
        idle()

        assertTrue(composeTexts(activity.window.decorView).contains("Nothing here yet"))
    }

    @Test
    fun aSailthruProductPayloadOpensTheProductScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SailthruNotificationHandlerActivity::class.java)
            .putExtra("product_id", "7001")
        val activity = Robolectric.buildActivity(SailthruNotificationHandlerActivity::class.java, intent).setup().get()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("co.belvirex.app.productdetails.modules.details.ProductDetailsActivity", opened.component?.className)
        assertEquals("7001", opened.getStringExtra("product_id"))
        assertTrue(activity.isFinishing)
    }
}

/**
 * With Iterable set up: the inbox holds the messages Iterable's server sent.
 */
@RunWith(RobolectricTestRunner::class)
class IterableNotificationsTest : NotificationsScreenTest() {

    @Test
    fun theInboxListsItsMessagesAndATapOpensTheCollectionItNames() {
        startUp()
        val screen = openNotifications().window.decorView
        idleUntil { composeTexts(screen).contains("New arrivals are in") }

        val date = DateFormat.getDateInstance().format(Date.from(Instant.parse("2024-05-06T12:00:00Z")))
        assertTrue(composeTexts(screen).containsAll(listOf("New arrivals are in", date, "The Graphic Tee is back")))
        composeNodes(screen).first { card -> SemanticsActions.OnClick in card.config && semanticsNodes(card).any { "New arrivals are in" in texts(it) } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("co.belvirex.app.search.modules.productsList.ProductsListActivity", opened.component?.className)
        assertEquals("New Arrivals", opened.getParcelableExtra<BelvirexCollection>("collection")?.title)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun turnIterableOn() {
            // Before BuildConfig is loaded.
            System.setProperty("belvirex.iterableEnabled", "true")
        }
    }
}
