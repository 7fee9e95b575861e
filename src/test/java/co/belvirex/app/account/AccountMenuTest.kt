package co.belvirex.app.account

import android.os.Looper
import android.view.View.MeasureSpec
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.MainActivity
import co.belvirex.app.account.modules.myAccount.MyAccountViewModel
import co.belvirex.app.account.utils.adapters.AccountMenuAdapter
import co.belvirex.app.account.utils.listeners.AccountMenuListener
import co.belvirex.commondomain.pokos.themes.NavItemConfig
import co.belvirex.standins.PlatformServer

import com.sun.net.httpserver.HttpServer

import java.net.ServerSocket

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account menu as rows: the adapter lists the menu My Account loads (the platform's account
 * page), and a row's click goes back to the view model as that option.
 */
@RunWith(RobolectricTestRunner::class)
class AccountMenuTest {

    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = PlatformServer.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theAccountMenuListsItsOptions() {
        val model = MyAccountViewModel()
        model.initialize()
        idleUntil { model.accountMenuItemsLiveData.value != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = AccountMenuAdapter(object : AccountMenuListener {
                override fun onAccountMenuOptionClicked(accountMenuItem: NavItemConfig.NavItemIcon) =
                    model.onAccountMenuItemClicked(accountMenuItem)
            }).apply { accountMenuItems = model.accountMenuItemsLiveData.value!! }
            measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        val rows = (0 until menu.childCount).map { menu.getChildAt(it) }

        assertEquals(listOf("Orders", "Wishlists", "Notifications"), rows.map { it.findViewById<TextView>(R.id.iconButton)!!.text.toString() })
        rows[1].performClick()
        idleUntil { model.showDestinationLiveEvent.value != null }
        assertEquals("wishlists", model.showDestinationLiveEvent.value?.url)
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
