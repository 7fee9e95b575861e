/*
 * Tests ProductsListActivity after startUp(), with the platform files copied and their config.json
 * replaced by CONFIG, so the app's navigation has two collection tabs. Screens are built from
 * intents made by ProductsListNavigator or by the dashboard. The list is read as the attached rows
 * of its RecyclerView, and each row's itemName gives the product title. The sort and filter sheets
 * are worked by tapping views found by their text, and then idleUntil waits for the list to
 * change. Two tests skip startUp(): one binds a filter row holder on its own, and one checks that
 * the list closes without start-up.
 */
package co.belvirex.app.search

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.AppScreenTest
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.MainActivity
import co.belvirex.app.productdetails.modules.details.ProductDetailsActivity
import co.belvirex.app.search.modules.filters.FilterDialogBottomSheet
import co.belvirex.app.search.modules.productsList.ProductsListActivity
import co.belvirex.app.search.utils.viewholders.FilterViewHolder
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commondomain.settings.Filter

import com.belvirex.tracker.events.CollectionViewSource
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.shopify.buy3.Storefront

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The product list as the app opens it (ProductsListNavigator, the dashboard's collection cards),
 * after the app's own start-up against the platform stand-in and the store stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ProductsListTest : AppScreenTest() {

    /**
     * The written path carries the same appId as CONFIG.
     */
    override fun platformRoot(): File = platformCopy().also { File(it, "v1/apps/YOUR_APP_ID/config.json").writeText(CONFIG) }

    /**
     * Waits until at least one product row shows, so every test starts from a loaded list.
     */
    private fun open(intent: Intent): ProductsListActivity =
        Robolectric.buildActivity(ProductsListActivity::class.java, intent).also { activities += it }.setup().get()
            .also { activity -> idleUntil { productTitles(activity).isNotEmpty() } }

    private fun openCollection(handle: String) = open(
        ProductsListNavigator().getProductsListActivityIntent(
            RuntimeEnvironment.getApplication().packageName, CollectionViewSource.hybrid_page, collectionHandle = handle
        )
    )

    /**
     * Only rows that are laid out are children. The tall screen qualifier gives every product of
     * these collections room to lay out.
     */
    private fun rows(activity: ProductsListActivity): List<View> =
        activity.requireViewById<RecyclerView>(co.belvirex.app.search.R.id.recyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun productTitles(activity: ProductsListActivity) =
        rows(activity).map { row -> row.requireViewById<TextView>(co.belvirex.commonui.R.id.itemName).text.toString() }

    @Test
    fun theListForACollectionShowsItsProductsAndARowOpensTheProduct() {
        startUp()
        val activity = openCollection("shirts")

        // The screen title is the collection's title in upper case.
        assertEquals("SHIRTS", activity.title.toString())
        assertEquals(listOf("Classic Oxford Shirt", "Linen Camp Shirt", "Flannel Overshirt"), productTitles(activity))

        // Row 1 is Linen Camp Shirt. The whole Storefront.Product travels serialized in the intent
        // under the key product.
        rows(activity)[1].performClick()
        idle()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailsActivity::class.java.name, intent.component?.className)
        assertEquals("Linen Camp Shirt", (intent.getSerializableExtra("product") as Storefront.Product).title)
    }

    @Test
    fun aDashboardCardOpensTheListOfItsCollection() {
        startUp()
        val application = RuntimeEnvironment.getApplication()
        // MainActivity is started with the launcher intent. The wait holds until the dashboard
        // shows the New Arrivals text.
        val main = Robolectric.buildActivity(MainActivity::class.java, application.packageManager.getLaunchIntentForPackage(application.packageName))
            .also { activities += it }.setup().get()
        idleUntil { views(main.window.decorView).any { it is TextView && it.text.toString() == "New Arrivals" } }

        // The card is the first view that has a click listener and holds that text.
        val card = views(main.window.decorView)
            .first { view -> view.hasOnClickListeners() && views(view).any { it is TextView && it.text.toString() == "New Arrivals" } }
        card.performClick()
        val intent = shadowOf(main).nextStartedActivity

        assertEquals(ProductsListActivity::class.java.name, intent.component?.className)
        val list = open(intent)
        assertEquals("NEW ARRIVALS", list.title.toString())
        // New Arrivals lists four products, the same four the badge test names.
        assertEquals(4, productTitles(list).size)
    }

    @Test
    fun aSortChosenInTheSortSheetReordersTheList() {
        startUp()
        val activity = openCollection("shirts")
        val before = productTitles(activity)

        activity.requireViewById<View>(co.belvirex.app.search.R.id.sortByTextView).performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("SortDialogBottomSheet")!!.requireView()
        // The option is the first clickable row holding that text. The sort only runs once Apply
        // is tapped.
        views(sheet).first { row -> row.hasOnClickListeners() && views(row).any { it is TextView && it.text.toString() == "Price: high to low" } }.performClick()
        sheet.requireViewById<View>(co.belvirex.app.search.R.id.applyButton).performClick()
        // The wait ends as soon as the order differs from before.
        idleUntil { productTitles(activity) != before }

        // Price: high to low puts the overshirt first and the oxford shirt last.
        assertEquals(listOf("Flannel Overshirt", "Linen Camp Shirt", "Classic Oxford Shirt"), productTitles(activity))
    }

    @Test
    fun theFilterSheetNarrowsTheListAndItsPillTakesTheFilterOff() {
        startUp()
        val activity = openCollection("shirts")
        val all = productTitles(activity)
        val pills = activity.requireViewById<View>(co.belvirex.app.search.R.id.activeFilters)

        // One Colour choice. The helper returns the sheet's category titles as they were before
        // Apply.
        val categories = filter(activity, "Colour" to "Blue")
        idleUntil { productTitles(activity) != all }

        assertTrue(categories.toString(), categories.containsAll(listOf("Size", "Colour")))
        assertEquals(listOf("Classic Oxford Shirt"), productTitles(activity))
        // Empty TextViews in the pill bar are dropped, leaving one pill per active filter.
        assertEquals(listOf("Blue"), texts(pills).filter { it.isNotEmpty() })

        // Tapping the pill removes its filter, the full list comes back, and the bar hides.
        views(pills).first { it is TextView && it.text.toString() == "Blue" }.performClick()
        idleUntil { productTitles(activity) == all }
        assertEquals(View.GONE, pills.visibility)

        // Sand together with L matches no shirt, so the empty state shows instead of rows.
        filter(activity, "Colour" to "Sand", "Size" to "L")
        val emptyState = activity.requireViewById<View>(co.belvirex.app.search.R.id.errorState)
        idleUntil { emptyState.isShown }
        assertTrue(emptyState.isShown)
    }

    @Test
    fun aSortOrFilterSheetOpenWhenTheScreenIsMadeAgainIsClosedAndOpensAgain() {
        startUp()
        openCollection("shirts")
        val screen = activities.last()
        // Reads the activity again on each call, because screen.get() returns a new instance after
        // each recreate.
        fun sheets() = (screen.get() as ProductsListActivity).supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogFragment>()

        // The loop runs once for the sort button and once for the filter button.
        listOf(co.belvirex.app.search.R.id.sortByTextView, co.belvirex.app.search.R.id.filterBy).forEach { button ->
            (screen.get() as ProductsListActivity).requireViewById<View>(button).performClick()
            idle()
            // Recreating with a sheet open must leave no sheet behind. Tapping the button again
            // must open exactly one.
            screen.recreate()
            idle()
            assertEquals(emptyList<BottomSheetDialogFragment>(), sheets())

            (screen.get() as ProductsListActivity).requireViewById<View>(button).performClick()
            idle()
            assertEquals(1, sheets().size)
            // The sheet is closed so the next button starts with none.
            sheets().single().dismiss()
            idle()
        }
    }

    @Test
    fun aFilterRowThatShowedAZeroCountShowsTheNextFilterAsAvailable() {
        // Built without start-up, on a plain FrameLayout themed with AppTheme.
        val holder = FilterViewHolder(FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), co.belvirex.app.R.style.AppTheme)))
        val name = holder.itemView.requireViewById<TextView>(co.belvirex.app.search.R.id.name)
        val box = holder.itemView.requireViewById<View>(co.belvirex.app.search.R.id.selectedBox)
        // The text colour and background resource of a new holder, before any filter is bound.
        val available = name.currentTextColor to shadowOf(box.background).createdFromResId

        // Binding a zero-count filter and then one with a count of 2 into the same holder must
        // restore the new holder's look. A reused row must not keep what the zero count set.
        holder.setupView(Filter("Sand", null, "sand", amount = 0))
        holder.setupView(Filter("Blue", null, "blue", amount = 2))

        assertEquals(available, name.currentTextColor to shadowOf(box.background).createdFromResId)
    }

    /** Opens the filter sheet, picks each category's value and applies them; the sheet's categories. */
    private fun filter(activity: ProductsListActivity, vararg choices: Pair<String, String>): List<String> {
        // The sheet is looked up again on each call, because it is null until the fragment's view
        // exists.
        activity.requireViewById<View>(co.belvirex.app.search.R.id.filterBy).performClick()
        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<FilterDialogBottomSheet>().firstOrNull()?.view }
        // Waits until the first category row, a barButton, shows.
        idleUntil { sheet()?.let { views(it).any { row -> row.id == co.belvirex.app.search.R.id.barButton } } == true }
        // Taps the first clickable view whose first text equals the given text, then lets the
        // result settle.
        fun tap(text: String) = views(sheet()!!).first { it.hasOnClickListeners() && texts(it).firstOrNull() == text }.performClick().also { idle() }
        // For each choice, the category row is tapped before its value.
        choices.forEach { (category, value) -> tap(category); tap(value) }
        // Category titles are read before Apply, while the sheet is still open.
        val categories = views(sheet()!!).filter { it.id == co.belvirex.app.search.R.id.barButton }.map { texts(it).first() }
        // Nothing waits after Apply. The callers wait for the list to change.
        sheet()!!.requireViewById<View>(co.belvirex.app.search.R.id.applyButton).performClick()
        return categories
    }

    @Test
    fun theSaleBadgeShowsOnTheTaggedProductButNotOnOneWithTheExcludedTag() {
        startUp()
        val activity = openCollection("new-arrivals")

        // Maps each product title to its top badge text, or to null when the badge is not visible.
        val badges = rows(activity).associate { row ->
            val badge = row.requireViewById<View>(co.belvirex.commonui.R.id.badgeTop).takeIf { it.visibility == View.VISIBLE }
            row.requireViewById<TextView>(co.belvirex.commonui.R.id.itemName).text.toString() to
                badge?.let { row.requireViewById<TextView>(co.belvirex.commonui.R.id.badgeTopTitle).text.toString() }
        }
        assertEquals(mapOf("Denim Jacket" to null, "Graphic Tee" to "Sale", "Classic Oxford Shirt" to null, "Everyday Socks 3-Pack" to null), badges)
    }

    @Test
    fun theListClosesWhenTheStartUpHasNotRun() {
        // startUp() is not called here, so the start-up repository is not initialized.
        assertFalse(BelvirexBaseApplication.instance.appStartUpRepository.isInitialized())
        val intent = ProductsListNavigator().getProductsListActivityIntent(
            RuntimeEnvironment.getApplication().packageName, CollectionViewSource.hybrid_page, collectionHandle = "shirts"
        )

        // Only create() runs, and the activity finishes itself within it.
        val activity = Robolectric.buildActivity(ProductsListActivity::class.java, intent).create().get()

        assertTrue(activity.isFinishing)
    }

    companion object {
        /**
         * The tab bar's second and third items open collections 201 and 202 through internal
         * destinations.
         */
        private val CONFIG = """
            {
              "appId": "YOUR_APP_ID",
              "navigation": {
                "type": "TABBAR",
                "data": {
                  "items": [
                    { "title": "Home", "destination": { "type": "internal", "url": "home" } },
                    { "title": "Shirts", "destination": { "type": "internal", "url": "collections?id=201" } },
                    { "title": "New Arrivals", "destination": { "type": "internal", "url": "collections?id=202" } }
                  ]
                }
              }
            }
        """.trimIndent()
    }
}
