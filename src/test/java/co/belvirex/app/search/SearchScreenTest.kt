/*
 * Drives the search screen through MainActivity. Each test starts the app with integrations that
 * turn on the barcode scanner and launches the main activity from the package's launch intent. It
 * then routes to "search" and waits until a SearchFragment is attached. Results are read from the
 * search products RecyclerView, both as its visible texts and as its adapter's item count. One
 * test types and then submits a query and checks that the list is not doubled. The other checks
 * that photo search is hidden and that a scanned code replaces the typed query's results.
 */
package co.belvirex.app.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.AppScreenTest
import co.belvirex.app.MainActivity
import co.belvirex.app.search.modules.barcodeScanner.BarcodeScannerActivity
import co.belvirex.app.search.modules.search.SearchFragment

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The search screen as the Search tab opens it, after the app's start-up against the platform
 * stand-in (whose App turns the barcode scanner on) and the store stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest : AppScreenTest() {

    /**
     * The barcode-scanner entry is what lets the second test click the barcode row and expect
     * BarcodeScannerActivity to start.
     */
    override fun platformRoot(): File = platformWith("""{ "integrations": [ { "name": "barcode-scanner", "enabled": true } ] }""")

    /** The app's start-up, then the Search tab. */
    private fun openSearchTab(): MainActivity {
        startUp()
        val application = RuntimeEnvironment.getApplication()
        val launchIntent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launchIntent).also { activities += it }.setup().get()
        idle()
        activity.openRoute("search")
        // Opening the route does not attach the fragment at once, so this waits for it before any
        // view lookups.
        idleUntil { activity.searchFragment() != null }
        return activity
    }

    /**
     * Looks only among the children of the current primary navigation fragment, and returns null
     * until a SearchFragment is attached there.
     */
    private fun MainActivity.searchFragment(): SearchFragment? =
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.filterIsInstance<SearchFragment>()?.firstOrNull()

    private fun MainActivity.results(): List<String> = texts(requireViewById<RecyclerView>(co.belvirex.app.search.R.id.searchProductsRecyclerView))

    private fun MainActivity.resultCount(): Int = requireViewById<RecyclerView>(co.belvirex.app.search.R.id.searchProductsRecyclerView).adapter!!.itemCount

    @Test
    fun theSearchTabShowsTheSearchScreenAndASubmittedQueryListsItsProducts() {
        val activity = openSearchTab()
        val searchField = activity.searchFragment()!!.requireView().requireViewById<EditText>(co.belvirex.commonui.R.id.editText)

        searchField.setText("shirt")
        idleUntil { activity.results().isNotEmpty() }
        // The count after typing but before submitting. Submitting must leave the same count,
        // which shows the list is replaced rather than appended to.
        val typed = activity.resultCount()
        // Simulates the keyboard's search key on the field.
        searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()

        val results = activity.results()
        assertTrue(results.toString(), results.containsAll(listOf("Classic Oxford Shirt", "Linen Camp Shirt", "Flannel Overshirt")))
        // The search key starts the list again: each product once.
        assertEquals(typed, activity.resultCount())
        assertTrue(texts(activity.window.decorView).contains("Products"))
    }

    @Test
    fun theScannedBarcodeIsSearchedForAndPhotoSearchStaysHidden() {
        val activity = openSearchTab()
        val fragmentView = activity.searchFragment()!!.requireView()
        // GONE, not merely INVISIBLE: the photo search row takes no space.
        assertEquals(View.GONE, fragmentView.requireViewById<View>(co.belvirex.app.search.R.id.photoSearchLayout).visibility)

        fragmentView.requireViewById<EditText>(co.belvirex.commonui.R.id.editText).setText("oxford")
        idleUntil { activity.results().contains("Classic Oxford Shirt") }

        fragmentView.requireViewById<View>(co.belvirex.app.search.R.id.barcodeScannerLayout).performClick()
        idle()
        // Robolectric records the for-result intent instead of launching the scanner. The test
        // then answers that same intent with RESULT_OK and a scannedCode extra.
        val scannerIntent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BarcodeScannerActivity::class.java.name, scannerIntent.intent.component?.className)
        shadowOf(activity).receiveResult(scannerIntent.intent, Activity.RESULT_OK, Intent().putExtra("scannedCode", "jacket"))
        // Waits for the scanned code's product to appear before counting, since the results change
        // after the result is delivered.
        idleUntil { activity.results().contains("Denim Jacket") }

        // The scanned code's products alone, not added to the typed query's.
        assertEquals(1, activity.resultCount())
    }
}
