/*
 * Builds the account menu by hand. A MyAccountViewModel is initialised until its items load, and
 * an AccountMenuAdapter fed those items fills a RecyclerView. A click on a row must then reach the
 * view model as a destination.
 */
package co.belvirex.app.account

import android.view.View.MeasureSpec
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.AppScreenTest
import co.belvirex.app.MainActivity
import co.belvirex.app.account.modules.myAccount.MyAccountViewModel
import co.belvirex.app.account.utils.adapters.AccountMenuAdapter
import co.belvirex.app.account.utils.listeners.AccountMenuListener
import co.belvirex.commondomain.pokos.themes.NavItemConfig

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The account menu as rows: the adapter lists the menu My Account loads (the platform's account
 * page), and a row's click goes back to the view model as that option.
 */
@RunWith(RobolectricTestRunner::class)
class AccountMenuTest : AppScreenTest() {

    @Test
    fun theAccountMenuListsItsOptions() {
        val model = MyAccountViewModel()
        model.initialize()
        idleUntil { model.accountMenuItemsLiveData.value != null }
        // The activity only supplies the context in which the RecyclerView and its rows are
        // created.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = AccountMenuAdapter(object : AccountMenuListener {
                override fun onAccountMenuOptionClicked(accountMenuItem: NavItemConfig.NavItemIcon) =
                    model.onAccountMenuItemClicked(accountMenuItem)
            }).apply { accountMenuItems = model.accountMenuItemsLiveData.value!! }
            // An exact 1080×1920 measure and layout make the unattached RecyclerView create its
            // rows; without them, childCount stays 0.
            measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        val rows = (0 until menu.childCount).map { menu.getChildAt(it) }

        // Rows are read in adapter order, so the order of the loaded menu is checked as well as
        // the labels.
        assertEquals(listOf("Orders", "Wishlists", "Notifications"), rows.map { it.findViewById<TextView>(R.id.iconButton)!!.text.toString() })
        // Row 1 is Wishlists; its click goes through the listener to onAccountMenuItemClicked,
        // which sets the destination awaited next.
        rows[1].performClick()
        idleUntil { model.showDestinationLiveEvent.value != null }
        assertEquals("wishlists", model.showDestinationLiveEvent.value?.url)
    }
}
