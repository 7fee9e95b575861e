package co.belvirex.app.notifications

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.belvirex.app.GenericActivity
import co.belvirex.app.modules.SailthruNotificationHandlerActivity
import co.belvirex.standins.PlatformServer
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The notifications inbox behind the route "notifications", and the screen a push notification's
 * payload opens.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = PlatformServer.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun idle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun composeTexts(view: View): List<String> = when {
        view is RootForTest -> semanticsNodes(view.semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        view is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semanticsNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { semanticsNodes(it) }

    @Test
    fun theNotificationsRouteShowsTheEmptyInbox() {
        idle()
        val intent = Intent(RuntimeEnvironment.getApplication(), GenericActivity::class.java).putExtra("destination", "notifications")
        val activity = Robolectric.buildActivity(GenericActivity::class.java, intent).setup().get()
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
