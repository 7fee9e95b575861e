package co.belvirex.app.utils.dialogs

import android.os.Looper
import android.widget.TextView

import co.belvirex.app.MainActivity
import co.belvirex.app.R
import co.belvirex.standins.PlatformServer

import com.sun.net.httpserver.HttpServer

import java.net.ServerSocket

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The push notifications opt-in sheet over the home screen: its title, and its two buttons, each of
 * which closes the sheet and answers once.
 */
@RunWith(RobolectricTestRunner::class)
class PushEngagementTest {

    private lateinit var server: HttpServer
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        server = PlatformServer.start()
        idle()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    @After
    fun tearDown() {
        main.pause().stop().destroy()
        idle()
        server.stop(0)
    }

    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun showSheet(answers: MutableList<String>): PushEngagementDialog =
        PushEngagementDialog("Hear about new arrivals first", { answers += "accept" }, { answers += "deny" }).also {
            it.show(main.get().supportFragmentManager, "push")
            idle()
        }

    @Test
    fun eachButtonClosesTheSheetAndGivesItsAnswer() {
        val answers = mutableListOf<String>()
        val declined = showSheet(answers)
        assertEquals("Hear about new arrivals first", declined.requireView().findViewById<TextView>(R.id.pushEngagementTitle)!!.text.toString())

        declined.requireView().findViewById<TextView>(R.id.pushEngagementDecline)!!.performClick()
        idle()
        val accepted = showSheet(answers)
        accepted.requireView().findViewById<TextView>(R.id.pushEngagementAccept)!!.performClick()
        idle()

        assertEquals(listOf("deny", "accept"), answers)
        assertFalse(declined.isAdded || accepted.isAdded)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() {
            // Before BuildConfig is loaded: the app's platform host is the stand-in on a free port.
            if (System.getProperty("belvirex.platformUrl") == null) {
                val port = ServerSocket(0).use { it.localPort }
                System.setProperty("belvirex.platformUrl", "http://127.0.0.1:$port/")
            }
        }
    }
}
