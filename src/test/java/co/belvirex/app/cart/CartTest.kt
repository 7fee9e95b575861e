/*
 * Tests the cart screen. The abstract CartScreenTest resets the checkout and the cart around each
 * test. Its fillCart puts product variants in through the store's product lookup, and its openCart
 * starts CartActivity from the navigator's intent. Each concrete class overrides platformRoot to
 * switch one integration on. The order is always startUp, then fillCart, then openCart, because
 * the cart screen closes itself when start-up has not run. Tests wait with idleUntil on shown
 * text, because the screen fills in only after its loads complete.
 */
package co.belvirex.app.cart

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.AppScreenTest
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.modules.addfavoritetocart.AddFavoriteToCartActivity
import co.belvirex.app.cart.modules.cart.CartActivity
import co.belvirex.app.cart.modules.cart.CartFragment
import co.belvirex.app.cart.modules.dialogs.LearnMoreDialogFragment
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.commondomain.commerce.UserToken

import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource

import java.io.File

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The cart screen as the app opens it (CartNavigator), over the store stand-in: its lines and
 * totals, the quantity buttons, the swipe's delete, discount codes and the empty cart.
 */
abstract class CartScreenTest : AppScreenTest() {

    @After
    fun emptyTheCart() {
        CheckoutRepository.clear()
        // This runs again after each test because the repositories outlive it, so even a test that
        // never calls startUp begins with an empty cart.
        CartRepository.setProducts(emptyList())
    }

    override fun startUp() {
        super.startUp()
        PreferencesHelper.init(RuntimeEnvironment.getApplication())
        ShopifyHelper.setupClient(RuntimeEnvironment.getApplication(), "shop.example", "storefront-token")
        CheckoutRepository.clear()
        CartRepository.setProducts(emptyList())
    }

    /** Puts [count] of the first variant of each product id in the cart, through the store. */
    internal fun fillCart(vararg lines: Pair<String, Int>) = runBlocking {
        CartRepository.addItems(lines.map { (productId, count) ->
            val product = ShopifyProductsDataSource.findProductById(productId)
            // Each pair becomes one CartItem of the product's first variant, carrying the count.
            // For example, OXFORD to 2 is one line with a count of 2, not two lines.
            CartItem(product, product.variants.edges.first().node, count)
        })
        // runBlocking waits for addItems to return, and idle then lets pending work settle before
        // any screen is opened.
        idle()
    }

    internal fun openCart(): CartActivity {
        val application = RuntimeEnvironment.getApplication()
        val intent = CartNavigator.getCartActivityIntent(application.packageName)
        val activity = Robolectric.buildActivity(CartActivity::class.java, intent).also { activities += it }.setup().get()
        // The activity is returned as soon as its window shows any text at all. The cart lines may
        // arrive later, so callers wait again for the text they need.
        idleUntil { texts(activity.window.decorView).isNotEmpty() }
        return activity
    }

    /** The app's start-up, [lines] in the cart, then the cart screen. */
    internal fun openCartWith(vararg lines: Pair<String, Int>): CartActivity {
        startUp()
        fillCart(*lines)
        return openCart()
    }

    /**
     * Reads a TextView's text as a String, so assertions can compare it with plain literals such
     * as prices.
     */
    internal fun CartActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    companion object {
        // These are product ids in the store's global id form. From the totals asserted below,
        // OXFORD costs $49.00 (two cost $98.00) and LINEN costs $59.00 ($157.00 − $98.00).
        const val OXFORD = "gid://shopify/Product/101"
        const val LINEN = "gid://shopify/Product/102"
    }
}

@RunWith(RobolectricTestRunner::class)
class CartTest : CartScreenTest() {

    @Test
    fun theEmptyCartOffersToGoOnShopping() {
        startUp()
        val activity = openCart()
        idleUntil { texts(activity.window.decorView).contains("Your cart is empty") }

        assertTrue(texts(activity.window.decorView).containsAll(listOf("Your cart is empty", "Continue shopping")))
        // An empty cart hides the whole checkout area, not only its button.
        assertEquals(View.GONE, activity.requireViewById<View>(co.belvirex.app.cart.R.id.checkoutLayout).visibility)

    }

    @Test
    fun theCartClosesWhenTheStartUpHasNotRun() {
        // This test never calls startUp. The assertion makes sure nothing earlier in this JVM
        // initialised start-up, which the finishing check below relies on.
        assertFalse(BelvirexBaseApplication.instance.appStartUpRepository.isInitialized())
        val intent = CartNavigator.getCartActivityIntent(RuntimeEnvironment.getApplication().packageName)

        // Only create() runs, so the activity must decide to finish within onCreate.
        val activity = Robolectric.buildActivity(CartActivity::class.java, intent).create().get()

        assertTrue(activity.isFinishing)
    }

}

/** Apart from CartTest: the app's objects keep the cart screen's state between tests in one JVM. */
@RunWith(RobolectricTestRunner::class)
class CartLinesTest : CartScreenTest() {

    @Test
    fun theCartShowsItsLinesWithTheirTotals() {
        startUp()
        fillCart(OXFORD to 2, LINEN to 1)

        val activity = openCart()
        idleUntil { texts(activity.window.decorView).contains("Linen Camp Shirt") }

        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Classic Oxford Shirt", "S / White", "Linen Camp Shirt", "S / Sand")))
        // The count adds up quantities, 2 + 1 = 3, rather than counting the two lines. The
        // subtotal is 2 × $49.00 + $59.00 = $157.00, and with nothing taken off it equals the
        // payment due.
        assertEquals("3 items", activity.text(co.belvirex.app.cart.R.id.itemsCount))
        assertEquals("$157.00", activity.text(co.belvirex.app.cart.R.id.subtotal))
        assertEquals("$157.00", activity.text(co.belvirex.app.cart.R.id.paymentDue))
        assertEquals("My Cart", activity.supportActionBar?.title)
    }

    @Test
    fun aTapOnALineOpensItsQuantityDialogWhoseAddOneRaisesIt() {
        val activity = openCartWith(OXFORD to 1)
        // A line is found as a direct child of a RecyclerView whose texts include the product
        // title, since rows have no ids of their own.
        views(activity.window.decorView).first { it.parent is RecyclerView && texts(it).contains("Classic Oxford Shirt") }.performClick()
        idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("Classic Oxford Shirt"))
        // The dialog's positive button adds one. The payment due moves from $49.00 to $98.00, and
        // the single line's count becomes 2.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.text(co.belvirex.app.cart.R.id.paymentDue) == "$98.00" }
        assertEquals(2, CartRepository.productsLiveData.value!!.single().count)
    }

    @Test
    fun theCheckoutBarShowsAgainWhenTheCartsViewIsMadeAgain() {
        val activity = openCartWith(OXFORD to 1)
        val actions = { activity.requireViewById<View>(co.belvirex.app.cart.R.id.actionsLayout).visibility }
        idleUntil { actions() == View.VISIBLE }
        val cart = activity.supportFragmentManager.fragments.single { it is CartFragment }

        // Detaching and attaching the fragment destroys and remakes its view while the fragment
        // object lives on. The new view must show the actions bar again.
        activity.supportFragmentManager.beginTransaction().detach(cart).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(cart).commitNow()
        idleUntil { actions() == View.VISIBLE }

        assertEquals(View.VISIBLE, actions())
    }
}

@RunWith(RobolectricTestRunner::class)
class CartFavoritesTest : CartScreenTest() {

    /**
     * Switches the wishlist integration on in the platform settings that this class's tests read.
     */
    override fun platformRoot(): File = platformWith("""{ "integrations": [ { "name": "belvirex-wishlist-v2", "enabled": true } ] }""")

    @Test
    fun theFavoritesLinkOpensTheFavoritesWhereATapPutsOneInTheCart() {
        startUp()
        // A user token is set before the wishlist is touched, so the wishlist calls below run with
        // a customer token present.
        PreferencesHelper.getInstance().userToken = UserToken("customer-token", "2099-01-01T00:00:00Z")
        runBlocking {
            val flannel = ShopifyProductsDataSource.findProductById("gid://shopify/Product/107")
            // Adds variant 10701 of product 107 to the selected wishlist, which is why the link
            // below reports 1 item.
            WishlistRepository.addItemToWishlistWithId(
                WishlistRepository.getSelectedWishlist().listId, "10701", flannel, WishlistAddType.collection,
                wishlistUpdateSource = WishlistUpdateSource.collection, wishlistUpdateSourceId = "107"
            )
        }
        fillCart(OXFORD to 1)
        val cart = openCart()
        val link = cart.requireViewById<View>(co.belvirex.app.cart.R.id.addItemsFromFavLayout)
        idleUntil { link.visibility == View.VISIBLE }
        assertEquals(listOf("Add items from your favorites", "1 item"), texts(link))

        link.performClick()
        // The cart is paused and stopped by hand, as if the favorites screen had covered it. Its
        // controller is kept so the cart can be brought back later.
        val cartScreen = activities.last().pause().stop()
        // The favorites screen is built from the intent the cart asked to start, so it gets
        // exactly the cart's extras.
        val favorites = Robolectric.buildActivity(AddFavoriteToCartActivity::class.java, shadowOf(cart).nextStartedActivity)
            .also { activities += it }.setup().get()
        idleUntil { texts(favorites.window.decorView).contains("Flannel Overshirt") }
        // Tapping the first favorite row adds it to the cart, and the checkmark is the screen's
        // confirmation.
        views(favorites.window.decorView).first { it.parent is RecyclerView }.performClick()
        val checkmark = { favorites.requireViewById<View>(co.belvirex.app.cart.R.id.checkmarkImageView) }
        idleUntil { checkmark().visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, checkmark().visibility)
        // The new line is appended last and carries the wishlist variant's id in global id form.
        assertEquals("gid://shopify/ProductVariant/10701", CartRepository.products.last().variant.id.toString())
        // Back: the cart comes to the front again.
        activities.removeLast().pause().stop().destroy()
        // Restarting and resuming the cart must refresh its lines with the item that was added on
        // the other screen.
        cartScreen.restart().start().resume()
        idleUntil { texts(cart.window.decorView).contains("Flannel Overshirt") }
        assertTrue(texts(cart.window.decorView).contains("M / Red"))
    }
}

@RunWith(RobolectricTestRunner::class)
class CartGiftCardTest : CartScreenTest() {

    /**
     * Switches the gift card integration on.
     */
    override fun platformRoot(): File = platformWith("""{ "integrations": [ { "name": "aptos-giftcard", "enabled": true } ] }""")

    /**
     * Opens the gift card dialog from its row, types the number into the dialog's first text field
     * and confirms. The outcome appears later, so callers wait for it.
     */
    private fun CartActivity.applyGiftCard(number: String) {
        requireViewById<View>(co.belvirex.app.cart.R.id.giftCardCode).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        views(dialog.window!!.decorView).filterIsInstance<EditText>().first().setText(number)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun theStoresGiftCardLowersThePaymentDueAndAWrongOneShowsTheStoresError() {
        val activity = openCartWith(OXFORD to 1)
        val giftCardRow = co.belvirex.app.cart.R.id.giftCardCode
        // The row's label appears only after the integration has loaded, and empty text means it
        // has not yet.
        idleUntil { activity.text(giftCardRow).isNotEmpty() }
        assertEquals("Apply gift card", activity.text(giftCardRow))

        // A rejected number shows the store's error in a dialog and leaves the row's label as it
        // was.
        activity.applyGiftCard("WRONG-0000")
        idleUntil { texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Gift card code is invalid.") }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Gift card code is invalid."))
        assertEquals("Apply gift card", activity.text(giftCardRow))

        activity.applyGiftCard("GIFT-2468-1357")
        idleUntil { activity.text(giftCardRow) == "Gift card ending in 1357" }
        assertEquals("Gift card ending in 1357", activity.text(giftCardRow))
        // The row shows only the card's last four digits. The $49.00 shirt less the card leaves
        // $24.00 due, so $25.00 was applied.
        assertEquals("$24.00", activity.text(co.belvirex.app.cart.R.id.paymentDue))
    }
}

@RunWith(RobolectricTestRunner::class)
class CartSubscriptionTest : CartScreenTest() {

    /**
     * Turns on the cart's shopPay option and sets a custom blocks minimum version, so the cart
     * shows a web-view block.
     */
    override fun platformRoot(): File = platformWith(
        """{ "themeOptions": { "isShopPayEnabledCart": true }, "config": { "customBlocksMinRequiredVersion": "1" } }"""
    )

    @Test
    fun aCustomBlocksSubscriptionKeepsItsSellingPlanShowsOnItsRowAndHidesShopPay() {
        val activity = openCartWith(OXFORD to 1)
        val shopPay = activity.requireViewById<View>(co.belvirex.app.cart.R.id.shopPay)
        val paymentDue = co.belvirex.app.cart.R.id.paymentDue
        // The custom block is a WebView, and waiting for it means the block has loaded. The
        // shopPay view is still shown while the cart has no subscription line.
        idleUntil { views(activity.window.decorView).any { it is WebView } }
        assertEquals(View.VISIBLE, shopPay.visibility)

        val block = views(activity.window.decorView).filterIsInstance<WebView>().first()
        // The block reaches the app through a JavaScript interface. The test calls its postMessage
        // by reflection with the JSON a page would send, adding one socks variant with selling
        // plan 1001.
        val bridge = shadowOf(block).getJavascriptInterface("CustomBlockJavascriptInterface")
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(
            bridge, """{"type":"action","name":"cart/add","data":{"lineItems":[{"variantId":"10601","quantity":1,"sellingPlanId":"1001"}]}}"""
        )
        // The socks at $18.00 less the monthly plan's 10%.
        idleUntil { activity.text(paymentDue) == "$65.20" }
        // The total is $49.00 + $16.20 = $65.20, and a subscription line in the cart hides the
        // shopPay view.
        assertEquals("$65.20", activity.text(paymentDue))
        assertEquals(View.GONE, shopPay.visibility)

        val rows = activity.requireViewById<ViewGroup>(co.belvirex.app.cart.R.id.recyclerView)
        val socks = views(rows).first { it.parent == rows && texts(it).contains("Everyday Socks 3-Pack") }
        // The subscription line says so, at its subscription price; the one-time line does not.
        assertTrue(texts(socks).toString(), texts(socks).containsAll(listOf("Save 10%", "$16.20")))
        assertFalse(views(rows).first { it.parent == rows && texts(it).contains("Classic Oxford Shirt") }.let { texts(it).contains("Save 10%") })
        // Adding one to the socks line adds another $16.20 at the plan price, giving $65.20 +
        // $16.20 = $81.40, and shopPay stays hidden.
        socks.requireViewById<View>(co.belvirex.app.cart.R.id.addItemCount).performClick()
        idleUntil { activity.text(paymentDue) == "$81.40" }
        assertEquals("$81.40", activity.text(paymentDue))
        assertEquals(View.GONE, shopPay.visibility)
    }
}

@RunWith(RobolectricTestRunner::class)
class CartOrderProtectionTest : CartScreenTest() {

    /**
     * Kept from platformRoot so the test can delete one rule file from the platform directory
     * partway through.
     */
    private lateinit var platform: File

    override fun platformRoot(): File =
        platformWith("""{ "integrations": [ { "name": "order-protection", "enabled": true, "productId": "901" } ] }""").also { platform = it }

    /**
     * The protection toggle is the screen's only CheckBox, and single() fails the test if another
     * one appears.
     */
    private fun CartActivity.toggle() = views(window.decorView).filterIsInstance<CheckBox>().single()

    /**
     * Walks the fragment tree depth first, since the learn-more dialog may sit in a child fragment
     * manager rather than the activity's own.
     */
    private fun FragmentManager.all(): List<androidx.fragment.app.Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun theToggleAddsTheQuotedProtectionLineAndTakesItOff() {
        val activity = openCartWith(OXFORD to 2)
        val paymentDue = co.belvirex.app.cart.R.id.paymentDue
        idleUntil { views(activity.window.decorView).any { it is CheckBox } }
        assertEquals("Protect my order", activity.toggle().text.toString())

        // The $98.00 cart's quote: 2% rounded up, $2.00, the protection variant at that price.
        activity.toggle().performClick()
        idleUntil { activity.text(paymentDue) == "$100.00" }
        assertEquals("$100.00", activity.text(paymentDue))
        assertTrue(texts(activity.window.decorView).contains("Order Protection"))
        // The cart repository keeps the quote id while protection is on.
        assertNotNull(CartRepository.orderProtectionQuoteId)

        views(activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Learn more" }.performClick()
        idle()
        // The learn-more sheet must open and close without changing the toggle, which the next
        // click relies on.
        val learnMore = activity.supportFragmentManager.all().filterIsInstance<LearnMoreDialogFragment>().single()
        learnMore.requireView().requireViewById<View>(co.belvirex.app.cart.R.id.btnClose).performClick()
        idle()

        activity.toggle().performClick()
        idleUntil { activity.text(paymentDue) == "$98.00" }
        // Unchecking removes the protection line and brings the total back to $98.00.
        assertFalse(texts(activity.window.decorView).contains("Order Protection"))

        // Without its rule the platform knows no order protection integration: the quote fails.
        File(platform, "api/functions/integrationRequest/order-protection.json").delete()
        activity.toggle().performClick()
        idleUntil { texts(activity.window.decorView).contains("Order protection is not available right now.") }
        assertTrue(texts(activity.window.decorView).contains("Order protection is not available right now."))
        // When the quote fails, the toggle is unchecked again and the total stays at the cart's
        // own $98.00.
        assertFalse(activity.toggle().isChecked)
        assertEquals("$98.00", activity.text(paymentDue))
    }
}
