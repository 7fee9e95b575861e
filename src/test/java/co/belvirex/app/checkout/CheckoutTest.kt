/*
 * Follows a checkout from the cart to its end. The checkout button starts WebCheckoutActivity for
 * a result with the checkout's web URL. A thank-you page in that web view starts
 * ProcessingActivity, which empties the cart and the checkout. A completed checkout sheet event on
 * WebCheckoutViewModel rebuilds the cart from the order's lines and signals the end exactly once.
 * Each test runs startUp first and fills the cart where a checkout must be made from its lines.
 */
package co.belvirex.app.checkout

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.Observer

import co.belvirex.app.cart.CartScreenTest
import co.belvirex.app.checkout.modules.processing.ProcessingActivity
import co.belvirex.app.checkout.modules.webcheckout.WebCheckoutActivity
import co.belvirex.app.checkout.modules.webcheckout.WebCheckoutViewModel
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.navigation.CheckoutNavigator
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commonui.enums.PaymentType

import com.shopify.checkoutsheetkit.lifecycleevents.CartInfo
import com.shopify.checkoutsheetkit.lifecycleevents.CartLine
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent
import com.shopify.checkoutsheetkit.lifecycleevents.OrderDetails

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The cart's checkout button, over the store stand-in: it opens the web checkout for the cart's
 * checkout URL.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest : CartScreenTest() {

    @Test
    fun theCheckoutButtonOpensTheWebCheckoutForTheCartsCheckoutUrl() {
        startUp()
        fillCart(OXFORD to 1)
        val activity = openCart()
        idleUntil { activity.requireViewById<android.view.View>(co.belvirex.app.cart.R.id.checkoutButton).isShown }

        activity.requireViewById<android.view.View>(co.belvirex.app.cart.R.id.checkoutButton).performClick()
        // The web checkout is started for a result, so the cart learns when it ends.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }

        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(WebCheckoutActivity::class.java.name, started.component?.className)
        // The cart passes the same URL that the repository's checkout holds, and the payment type
        // marks a plain web checkout.
        val url = CheckoutRepository.checkout?.webUrl
        assertTrue(url.toString(), url.orEmpty().startsWith("https://shop.example/cart/c/"))
        assertEquals(url, started.getStringExtra("url"))
        assertEquals(PaymentType.WEB_CHECKOUT, started.getSerializableExtra("paymentType"))
    }
}

/**
 * The web checkout as the cart opens it: the thank-you page ends the checkout, the processing
 * screen empties the cart, and the web checkout closes with RESULT_OK for the cart.
 */
@RunWith(RobolectricTestRunner::class)
class WebCheckoutTest : CartScreenTest() {

    @Test
    fun reachingTheThankYouPageEmptiesTheCartAndClosesTheCheckout() {
        startUp()
        fillCart(OXFORD to 1)
        // The checkout is made directly from the repository rather than through the cart screen,
        // and the activity must load its web URL.
        val url = runBlocking { CheckoutRepository.checkout() }.webUrl!!
        val intent = CheckoutNavigator.getWebCheckoutIntent(
            RuntimeEnvironment.getApplication().packageName,
            CheckoutNavigation.WebCheckout(url, hashMapOf(), PaymentType.WEB_CHECKOUT)
        )
        val checkout = Robolectric.buildActivity(WebCheckoutActivity::class.java, intent).also { activities += it }.setup().get()
        idle()
        // The web view is read as the first child of the container.
        val webView = checkout.requireViewById<ViewGroup>(co.belvirex.app.R.id.webview_activity_container).getChildAt(0) as WebView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // Only the start of a thank-you page is signalled, so the checkout must react in
        // onPageStarted.
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://shop.example/checkouts/cn/hWN1/thank-you", null)
        idle()

        val processing = shadowOf(checkout).nextStartedActivityForResult
        // The request code is asserted so that any change to it shows up here.
        assertEquals(1055, processing.requestCode)
        assertEquals(ProcessingActivity::class.java.name, processing.intent.component?.className)
        assertEquals(PaymentType.WEB_CHECKOUT, processing.intent.getSerializableExtra("paymentType"))

        // Building ProcessingActivity is enough to clear the cart and the checkout and to set
        // RESULT_OK.
        val processingActivity = Robolectric.buildActivity(ProcessingActivity::class.java, processing.intent).setup().get()
        assertTrue(CartRepository.products.isEmpty())
        assertEquals(null, CheckoutRepository.checkout)
        assertEquals(Activity.RESULT_OK, shadowOf(processingActivity).resultCode)

        // Handing that OK back to the web checkout finishes it with RESULT_OK too, which is the
        // result the cart receives.
        shadowOf(checkout).receiveResult(processing.intent, Activity.RESULT_OK, null)
        assertTrue(checkout.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).resultCode)
    }
}

/**
 * The checkout sheet's completion, through the web checkout's view model: the cart is rewritten
 * from the order's lines and the checkout ends.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutSheetCompletedTest : CartScreenTest() {

    @Test
    fun aCompletedCheckoutSheetRewritesTheCartFromTheOrderAndEndsTheCheckout() {
        startUp()
        val variant = runBlocking { ShopifyProductsDataSource.findProductById(LINEN) }.variants.edges.first().node
        // The view model is built directly. observeForever counts finish events without a
        // lifecycle owner, which is why the observer is removed at the end.
        val viewModel = WebCheckoutViewModel()
        var finished = 0
        val observer = Observer<Unit?> { finished++ }
        viewModel.checkoutFinishedLiveEvent.observeForever(observer)

        // The event carries one line, two of the linen variant named by its id string, along with
        // the order id and the email.
        viewModel.onCheckoutSheetCompleted(
            CheckoutCompletedEvent(OrderDetails("gid://shopify/Order/1001", "jane.doe@example.com", CartInfo(listOf(CartLine(variant.id.toString(), 2)))))
        )
        idleUntil { finished > 0 }

        assertEquals(1, finished)
        val item = CartRepository.products.single()
        assertEquals(variant.id, item.variant.id)
        assertEquals(2, item.count)
        assertEquals("Linen Camp Shirt", item.product.title)
        // Afterwards the checkout holds the order's id and email, and the cart holds only the
        // order's line, with its product looked up again from the variant.
        assertEquals("gid://shopify/Order/1001", CheckoutRepository.checkout?.id)
        assertEquals("jane.doe@example.com", CheckoutRepository.checkout?.email)
        viewModel.checkoutFinishedLiveEvent.removeObserver(observer)
    }
}
