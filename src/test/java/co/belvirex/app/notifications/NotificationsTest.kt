package co.belvirex.app.notifications

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.belvirex.app.AppScreenTest
import co.belvirex.app.GenericActivity
import co.belvirex.app.modules.SailthruNotificationHandlerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class NotificationsTest : AppScreenTest() {

    private fun composeTexts(view: View): List<String> =
        composeNodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    @Test
    fun theNotificationsRouteShowsTheEmptyInbox() {
        idle()
        val intent = Intent(RuntimeEnvironment.getApplication(), GenericActivity::class.java).putExtra("destination", "notifications")
        val activity = Robolectric.buildActivity(GenericActivity::class.java, intent).also { activities += it }.setup().get()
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
