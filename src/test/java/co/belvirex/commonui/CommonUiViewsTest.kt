/*
 * Tests the shared Android views: the favourite button's checked state and events, the disabled
 * colour of the themed button, the cart badge, the rewards balance, the search bar's two modes,
 * sort-list selection, and the mapping from config image names to drawables. Each view is built on
 * a resumed AppCompatActivity and driven through clicks and setters. The results are read from
 * visibility, text and drawable state.
 */
package co.belvirex.commonui

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import co.belvirex.app.utils.customviews.CartIconView
import co.belvirex.app.utils.customviews.ThemedBoundedButton
import co.belvirex.commonui.adapters.sort.SortAdapter
import co.belvirex.commonui.customviews.FavoriteButton
import co.belvirex.commonui.customviews.RewardsBalanceActionView
import co.belvirex.commonui.customviews.SearchBar
import co.belvirex.commonui.extensions.imageStringToRes
import co.belvirex.commonui.listeners.FavoriteButtonListener
import co.belvirex.datamodel.models.sort.BaseSortOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CommonUiViewsTest {

    /**
     * JUnit makes a new instance for every test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun favoriteButtonShowsAndReportsItsState() {
        val button = FavoriteButton(activity)
        val reported = mutableListOf<Boolean>()
        button.setEventListener(object : FavoriteButtonListener {
            override fun onEvent(button: ImageView?, buttonState: Boolean) {
                reported += buttonState
            }
        })

        // The listener is already attached, yet reported ends up with two entries from the two
        // clicks: setChecked reports nothing.
        button.setChecked(true)
        assertTrue(android.R.attr.state_checked in button.drawableState)
        button.performClick()
        assertFalse(button.isChecked)
        assertFalse(android.R.attr.state_checked in button.drawableState)
        button.performClick()
        // The first click turns the button off and reports false, and the second click reports
        // true.
        assertEquals(listOf(false, true), reported)
    }

    @Test
    fun themedButtonLooksDisabledWhenDisabled() {
        val button = ThemedBoundedButton(activity)
        val enabledText = button.currentTextColor
        button.isEnabled = false
        // Only a change in the text colour is checked, not any particular colour.
        assertNotEquals(enabledText, button.currentTextColor)
    }

    @Test
    fun cartIconBadgeShowsTheCountOnlyWhenThereAreProducts() {
        val cartIcon = CartIconView(activity)
        // The badge is the icon's only TextView child; single() throws if there is none or there
        // are several.
        val badge = (0 until cartIcon.childCount).map { cartIcon.getChildAt(it) }.filterIsInstance<TextView>().single()
        assertEquals(View.GONE, badge.visibility)
        cartIcon.updateProductsCount(3)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("3", badge.text.toString())
        // A count of zero hides the badge again, with GONE.
        cartIcon.updateProductsCount(0)
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun rewardsBalanceShowsTheBalanceAndTheHighlightDot() {
        val rewards = RewardsBalanceActionView(activity)
        rewards.setBalance(120)
        assertEquals("120", rewards.requireViewById<TextView>(R.id.balanceTextView).text.toString())
        val dot = rewards.requireViewById<View>(R.id.dotLayout)
        rewards.isShowingHighlight = true
        assertEquals(View.VISIBLE, dot.visibility)
        rewards.isShowingHighlight = false
        // A hidden dot is INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, dot.visibility)
    }

    @Test
    fun searchBarPassesQueriesOrClicksOn() {
        val queries = mutableListOf<String>()
        var cleared = false
        val searchBar = SearchBar(activity).apply {
            setup(onSearchChanged = { queries += it }, onClearSearchIconClicked = { cleared = true })
        }
        searchBar.requireViewById<EditText>(R.id.editText).setText("shoes")
        searchBar.requireViewById<View>(R.id.clearSearchIcon).performClick()
        // Clearing both empties the field, which reports "" as a query, and calls
        // onClearSearchIconClicked.
        assertEquals(listOf("shoes", ""), queries)
        // Clearing also empties the bar's own text.
        assertTrue(cleared && searchBar.text.isEmpty())

        var clicked: View? = null
        // Set up with only a click listener, a tap on the field reports the bar itself, not the
        // field.
        val clickBar = SearchBar(activity).apply { setup(clickListener = { clicked = it }) }
        clickBar.requireViewById<View>(R.id.editText).performClick()
        assertEquals(clickBar, clicked)
    }

    @Test
    fun sortListMarksTheSelectedOptionAndReportsTheTappedOne() {
        val options = listOf(sortOption("Newest"), sortOption("Price"))
        var tapped = -1
        val adapter = SortAdapter(activity, { position, _ -> tapped = position }, options)
        adapter.selectedIndex = 1
        val parent = ListView(activity)
        // With a null convertView each call inflates a new row.
        val first = adapter.getDropDownView(0, null, parent)!!
        val second = adapter.getDropDownView(1, null, parent)!!
        assertEquals(View.INVISIBLE, first.requireViewById<View>(R.id.selectedMarker).visibility)
        assertEquals(View.VISIBLE, second.requireViewById<View>(R.id.selectedMarker).visibility)
        first.performClick()
        // The looper is idled so any posted callback has run before tapped is read.
        ShadowLooper.idleMainLooper()
        assertEquals(0, tapped)
    }

    @Test
    fun configImageNamesMapToDrawables() {
        assertEquals(R.drawable.ic_checkmark, "ic-checkmark".imageStringToRes())
        // An unknown name and a null string both give null.
        assertNull("no-such-icon".imageStringToRes())
        assertNull((null as String?).imageStringToRes())
    }

    /**
     * BaseSortOption only needs a name here, so an empty anonymous subclass is enough.
     */
    private fun sortOption(name: String) = object : BaseSortOption(name) {}
}
