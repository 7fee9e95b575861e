/*
 * Covers the two sign-in paths around checkout. Choosing a payment method that needs a customer
 * sends the cart to the sign-in screen for a result, and only after that result does it start the
 * checkout. A finished sign-in first loads a hand-off page in a background web view, and only then
 * returns RESULT_OK. The platform settings declare the two payment methods and the hand-off
 * integration, whose base is the platform URL from BuildConfig.
 */
package co.belvirex.app.checkout

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import co.belvirex.app.BuildConfig
import co.belvirex.app.R
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationActivity
import co.belvirex.app.cart.CartScreenTest
import co.belvirex.app.modules.backgroundwebview.BackgroundWebViewActivity
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commonui.enums.PaymentType

import java.io.File

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A store whose App settings list two payment methods (one needs a signed-in customer) and a
 * Multipass integration on the platform: the cart offers the methods and signs the customer in
 * first, the checkout is the customer's, and a sign-in hands the session to the store's web pages.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutSignInTest : CartScreenTest() {

    /**
     * Only the second method needs a signed-in customer, so only choosing it leads to sign-in.
     */
    override fun platformRoot(): File = platformWith(
        """{ "paymentMethods": [ { "name": "paypal-express" }, { "name": "afterPay", "requiresLogin": true } ],
             "integrations": [ { "name": "multipass", "enabled": true, "base_url": "${BuildConfig.PLATFORM_URL}" } ] }"""
    )

    @Test
    fun theChosenPaymentOptionSignsInFirstAndOpensTheCustomersCheckout() {
        startUp()
        fillCart(OXFORD to 1)
        val cart = openCart()
        idleUntil { cart.requireViewById<View>(co.belvirex.app.cart.R.id.checkoutButton).isShown }

        cart.requireViewById<View>(co.belvirex.app.cart.R.id.checkoutButton).performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val options = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("PayPal", "Afterpay"), (0 until options.count).map { options.adapter.getItem(it).toString() })
        // Picks the second row, passing its position 1 as the id too.
        options.performItemClick(null, 1, 1L)
        idleUntil { shadowOf(cart).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(cart).nextStartedActivityForResult.intent
        assertEquals(UserAuthenticationActivity::class.java.name, signIn.component?.className)

        // Signs in through the repository directly rather than through the screen, then hands the
        // cart the sign-in's OK result.
        runBlocking { UserRepository.authenticateUser("jane.doe@example.com", "correct-horse-7") }
        shadowOf(cart).receiveResult(signIn, Activity.RESULT_OK, signIn)
        // Once it has that result, the cart starts the checkout it held back.
        idleUntil { shadowOf(cart).peekNextStartedActivityForResult() != null }

        val checkout = shadowOf(cart).nextStartedActivityForResult.intent
        assertEquals(PaymentType.AFTER_PAY, checkout.getSerializableExtra("paymentType"))
        // The checkout URL ends with a logged-in query, which marks it as the customer's checkout.
        assertTrue(checkout.getStringExtra("url").orEmpty().endsWith("?logged_in=true"))
    }

    @Test
    fun aSignInLoadsTheStoresMultipassPageBeforeItEnds() {
        startUp()
        val application = RuntimeEnvironment.getApplication()
        val intent = UserAuthenticationNavigator.getIntent(application.packageName)
        val signIn = Robolectric.buildActivity(UserAuthenticationActivity::class.java, intent).also { activities += it }.setup().get()
        idle()

        signIn.requireViewById<TextView>(R.id.emailAddressEditText).text = "jane.doe@example.com"
        signIn.requireViewById<TextView>(R.id.passwordEditText).text = "correct-horse-7"
        signIn.requireViewById<View>(R.id.loginButton).performClick()
        // The hand-off page is started from the application context, so the application's shadow
        // sees it rather than the sign-in activity's.
        idleUntil { shadowOf(application).peekNextStartedActivity() != null }
        val handOff = shadowOf(application).nextStartedActivity
        assertTrue(handOff.getStringExtra("url").orEmpty().startsWith("https://shop.example/account/login/multipass/"))
        // Sign-in stays open until the hand-off page finishes loading.
        assertFalse(signIn.isFinishing)

        val page = Robolectric.buildActivity(BackgroundWebViewActivity::class.java, handOff).also { activities += it }.setup().get()
        val webView = page.requireViewById<WebView>(R.id.backgroundWebview)
        // The page does not load under Robolectric, so the finished-page callback is fired by hand
        // with the hand-off URL.
        shadowOf(webView).webViewClient.onPageFinished(webView, handOff.getStringExtra("url"))
        idleUntil { signIn.isFinishing }

        // Only after that callback does sign-in end, reporting RESULT_OK to whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
    }
}
