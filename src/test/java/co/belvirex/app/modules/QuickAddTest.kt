/*
 * Opens QuickAddDialogFragment over a bare AppCompatActivity with a product looked up by handle,
 * then works the sheet through its views. Option values are found by their filterTitle text and
 * the add button by its id. Each test starts with an empty cart and a cleared checkout. After each
 * click, idle() lets queued work settle before the cart or the sheet is checked.
 */
package co.belvirex.app.modules

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import co.belvirex.app.AppScreenTest
import co.belvirex.app.R
import co.belvirex.app.modules.quickadd.QuickAddDialogFragment
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository

import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * The quick add sheet against the stand-in store (stubs/shopify-store.json), opened the way the
 * product list opens it.
 */
@RunWith(RobolectricTestRunner::class)
class QuickAddTest : AppScreenTest() {

    private lateinit var host: ActivityController<AppCompatActivity>

    @Before
    fun setUp() {
        // The client is set before any lookup. The shared cart and checkout are emptied so that
        // single() in the tests sees only this test's item.
        ShopifyHelper.setupClient(RuntimeEnvironment.getApplication(), "shop.example", "storefront-token")
        CheckoutRepository.clear()
        CartRepository.setProducts(emptyList())
        host = Robolectric.buildActivity(AppCompatActivity::class.java).also { activities += it }
        // The theme is set before setup() runs the activity's lifecycle.
        host.get().setTheme(R.style.AppTheme)
        host.setup()
    }

    private fun openQuickAdd(handle: String): QuickAddDialogFragment {
        // The lookup is a suspend call, so it runs to completion on the test thread.
        val product = runBlocking { ShopifyProductsDataSource.findProductByHandle(handle) }
        val dialog = QuickAddDialogFragment.newInstance(product, null, CartAddSource.collection_quick_add, CartUpdateSource.collection_quick_add)
        dialog.show(host.get().supportFragmentManager, "quick_add")
        // Lets the fragment transaction finish so the sheet's view exists when the helpers look
        // for it.
        idle()
        return dialog as QuickAddDialogFragment
    }

    /**
     * single() fails when no title, or more than one, has that text. The parent is the row that
     * takes the tap.
     */
    private fun optionValue(sheet: QuickAddDialogFragment, value: String): View =
        views(sheet.requireView()).filterIsInstance<TextView>().single { it.id == R.id.filterTitle && it.text.toString() == value }.parent as View

    private fun addButton(sheet: QuickAddDialogFragment): Button = sheet.requireView().findViewById<Button>(R.id.baseDoneButton)!!

    @Test
    fun quickAddPutsTheChosenVariantInTheCartAndAnImageForTheClosedSheetIsSkipped() {
        val sheet = openQuickAdd("classic-oxford-shirt")
        assertEquals("Add to cart", addButton(sheet).text.toString())

        // With nothing chosen the sheet adds 10101, as the sold-out test shows. Choosing M gives
        // the M / White variant, 10102.
        optionValue(sheet, "M").performClick()
        idle()
        addButton(sheet).performClick()
        idle()

        val item = CartRepository.products.single()
        assertEquals("gid://shopify/ProductVariant/10102", item.variant.id.toString())
        assertEquals(1, item.count)
        // Adding the item also closes the sheet.
        assertFalse(sheet.isAdded)
        // No assertion follows: the call only has to complete with a removed fragment as its
        // owner.
        ImageView(host.get()).setUrlWithOwner(sheet, "https://shop.example/images/classic-oxford-shirt.jpg")
    }

    @Test
    fun aSoldOutValueCantBeChosen() {
        val sheet = openQuickAdd("classic-oxford-shirt")

        // The only L is L / Blue, which is sold out.
        val large = optionValue(sheet, "L")
        assertEquals(View.VISIBLE, large.findViewById<View>(R.id.unavailableOptionView)!!.visibility)
        // The tap on an unavailable value changes nothing, so the variant added stays the starting
        // 10101.
        large.performClick()
        idle()
        addButton(sheet).performClick()
        idle()

        assertEquals("gid://shopify/ProductVariant/10101", CartRepository.products.single().variant.id.toString())
    }

    @Test
    fun aDiscountedVariantShowsItsCompareAtPrice() {
        val sheet = openQuickAdd("linen-camp-shirt")

        // The sale price and the compare-at price share one text, sale price first.
        assertEquals("$59.00 $79.00", sheet.requireView().findViewById<TextView>(R.id.priceTextView)!!.text.toString())
    }
}
