/*
 * Checks the push notifications opt-in sheet shown over a freshly set up main activity. Each test
 * opens the sheet through showSheet, which places it in the activity's fragment manager and wires
 * its two callbacks to append to a shared list, so the list records the order of the answers. One
 * test checks the title, then declines on one sheet and accepts on a second, and asserts both the
 * answer order and that each sheet was removed. The other test recreates the activity with a sheet
 * open and expects none to come back.
 */
package co.belvirex.app.utils.dialogs

import android.widget.TextView

import co.belvirex.app.AppScreenTest
import co.belvirex.app.MainActivity
import co.belvirex.app.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The push notifications opt-in sheet over the home screen: its title, and its two buttons, each of
 * which closes the sheet and answers once.
 */
@RunWith(RobolectricTestRunner::class)
class PushEngagementTest : AppScreenTest() {

    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        idle()
        // setup() takes the activity through create, start and resume, and the controller is added
        // to the inherited activities list before that.
        main = Robolectric.buildActivity(MainActivity::class.java).also { activities += it }.setup()
        idle()
    }

    /**
     * The first lambda is the accept answer and the second the deny answer, so the list order
     * follows the click order.
     */
    private fun showSheet(answers: MutableList<String>): PushEngagementDialog =
        PushEngagementDialog("Hear about new arrivals first", { answers += "accept" }, { answers += "deny" }).also {
            it.show(main.get().supportFragmentManager, "push")
            // Pumping the looper lets the show transaction commit, so requireView() has a view to
            // return.
            idle()
        }

    @Test
    fun eachButtonClosesTheSheetAndGivesItsAnswer() {
        val answers = mutableListOf<String>()
        val declined = showSheet(answers)
        assertEquals("Hear about new arrivals first", declined.requireView().findViewById<TextView>(R.id.pushEngagementTitle)!!.text.toString())

        declined.requireView().findViewById<TextView>(R.id.pushEngagementDecline)!!.performClick()
        idle()
        // A second sheet is needed because the decline click has already dismissed the first;
        // after both clicks the list is ["deny", "accept"].
        val accepted = showSheet(answers)
        accepted.requireView().findViewById<TextView>(R.id.pushEngagementAccept)!!.performClick()
        idle()

        assertEquals(listOf("deny", "accept"), answers)
        // Both must be false: each click dismissed the sheet it was made on.
        assertFalse(declined.isAdded || accepted.isAdded)
    }

    @Test
    fun aSheetOpenWhenTheScreenIsMadeAgainIsClosed() {
        showSheet(mutableListOf())
        main.recreate()
        idle()

        // The filter looks in the recreated activity's manager, so an empty list means the sheet
        // was not restored.
        assertEquals(emptyList<PushEngagementDialog>(), main.get().supportFragmentManager.fragments.filterIsInstance<PushEngagementDialog>())
    }
}
