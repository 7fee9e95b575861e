/*
 * Drives the authentication, account, orders, logout and recently viewed screens against the
 * loopback platform. Each test starts the app and clears the user. It then opens a screen through
 * its navigator intent or a GenericActivity route and fills views or Compose fields. Finally it
 * checks the activity result, the dialog message, the texts shown or the next started activity.
 * Sign-in state is read back from UserRepository and, for sign-up, from the store itself.
 */
package co.belvirex.app.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey

import co.belvirex.app.AppScreenTest
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.GenericActivity
import co.belvirex.app.MainActivity
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationActivity
import co.belvirex.app.modules.webview.WebViewActivity
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.productdetails.modules.details.ProductDetailsActivity
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository

import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource
import com.belvirex.tracker.events.ProductViewSource
import com.shopify.buy3.Storefront

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Sign-in, sign-up and forgot password on the authentication screen, against the store stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest : AppScreenTest() {

    @Before
    fun setUp() {
        // Cleared after start-up, so every test begins signed out, whatever earlier tests left in
        // the repository.
        startUp()
        UserRepository.clear()
    }

    private fun openAuthentication(isSignUp: Boolean = false): Activity {
        // Drains work left from start-up before the screen is built.
        idle()
        val application = RuntimeEnvironment.getApplication()
        val intent = UserAuthenticationNavigator.getIntent(application.packageName, AccountCreateSource.account_page, isSignUp = isSignUp)
        // Registered in activities so the base class closes it after the test; idle() lets the
        // first loads land.
        return Robolectric.buildActivity(UserAuthenticationActivity::class.java, intent).also { activities += it }.setup().get().also { idle() }
    }

    /**
     * Works on any activity whose views carry these ids: the authentication screen, and the
     * account route's sign-in form.
     */
    private fun Activity.signIn(email: String, password: String) {
        findViewById<TextView>(R.id.emailAddressEditText)!!.text = email
        findViewById<TextView>(R.id.passwordEditText)!!.text = password
        findViewById<View>(R.id.loginButton)!!.performClick()
    }

    private fun shownDialogText(): String {
        // Only an appcompat AlertDialog counts. No dialog, another dialog type or no message gives
        // "", which the waits read as not shown yet.
        val dialog = ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog
        return listOfNotNull(dialog?.findViewById<TextView>(android.R.id.message)?.text).joinToString()
    }

    private fun Activity.composeNodes() = composeNodes(window.decorView)

    private fun Activity.composeTexts(): List<String> =
        composeNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    private fun openRoute(route: String = "account?source=account_page"): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GenericActivity::class.java)
            .putExtra("destination", route)
        return Robolectric.buildActivity(GenericActivity::class.java, intent).also { activities += it }.setup().get().also { idle() }
    }

    @Test
    fun signingInWithTheRightPasswordReturnsOk() {
        val activity = openAuthentication()

        activity.signIn("jane.doe@example.com", "correct-horse-7")
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(UserRepository.isUserLoggedIn)
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStays() {
        val activity = openAuthentication()

        activity.signIn("jane.doe@example.com", "wrong-horse")
        idleUntil { shownDialogText().isNotEmpty() }

        // The screen stays open and no user is stored.
        assertEquals("Incorrect email or password.", shownDialogText())
        assertFalse(activity.isFinishing)
        assertFalse(UserRepository.isUserLoggedIn)
    }

    @Test
    fun anInvalidEmailIsNotSent() {
        val activity = openAuthentication()

        // A single idle() round is enough for this dialog, unlike the waits used where a reply is
        // awaited.
        activity.signIn("jane.doe", "correct-horse-7")
        idle()

        assertEquals("Please enter a valid email address.", shownDialogText())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun forgotPasswordForAnUnknownEmailShowsTheError() {
        val activity = openAuthentication()

        // Opens the password-reset dialog, whose input and positive button ids come from the
        // commonui module.
        activity.findViewById<View>(R.id.textViewChangePassword)!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(co.belvirex.commonui.R.id.input)!!.text = "nobody@example.com"
        dialog.findViewById<View>(co.belvirex.commonui.R.id.positiveButton)!!.performClick()
        idleUntil { shownDialogText().isNotEmpty() }

        // An unknown address gets the same wording as a wrong password.
        assertEquals("Incorrect email or password.", shownDialogText())
    }

    @Test
    fun signingUpCreatesTheCustomerWithTheOfferedMarketingConsentAndSignsIn() {
        val activity = openAuthentication(isSignUp = true)
        // The sign-up form is Compose; its fields are found as nodes that offer SetText, once they
        // appear.
        idleUntil { activity.composeNodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }

        val fields = activity.composeNodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        // The four values go to the first four text fields in tree order; zip stops at the shorter
        // list, so any further fields stay empty.
        listOf("Ada", "Lovelace", "ada@example.com", "analytical-9").zip(fields).forEach { (text, field) ->
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
        idle()
        // The consent offer must be shown; nothing here toggles it before the account is created.
        assertTrue(activity.composeTexts().contains("Get exclusive discounts"))
        tap(activity.window.decorView, "Create account")
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("ada@example.com", UserRepository.userEmail)
        val customer = runBlocking {
            // Queries the store directly with the saved token, so the check sees the customer
            // record rather than the app's state.
            ShopifyHelper.performQuery(ShopifyHelper.performQueryWithCountryContext { customer(UserRepository.userToken!!.token) { it.acceptsMarketing() } })
        }.customer
        assertTrue(customer.acceptsMarketing)
    }

    @Test
    fun theAccountRouteShowsMyAccountWithTheNameAndTheMenu() {
        // Signs in through the repository, skipping the form, before the route opens.
        runBlocking { UserRepository.authenticateUser("jane.doe@example.com", "correct-horse-7") }

        val activity = openRoute()
        idleUntil { activity.composeTexts().contains("Welcome, Jane") }

        val shown = activity.composeTexts()
        // If the check fails, the message lists every text found.
        assertTrue(shown.toString(), shown.containsAll(listOf("Welcome, Jane", "Orders", "Delete account")))
    }

    @Test
    fun theAccountRouteAsksASignedOutShopperToSignIn() {
        val activity = openRoute()

        // Signed out, the route shows a view-based sign-in form, so the texts of views are checked
        // rather than Compose nodes.
        assertTrue(texts(activity.window.decorView).contains("Sign in"))
        activity.signIn("jane.doe@example.com", "correct-horse-7")
        // After sign-in, the same activity switches to the Compose account screen with its menu.
        idleUntil { activity.composeTexts().contains("Orders") }

        assertTrue(activity.composeTexts().contains("Welcome, Jane"))
    }

    @Test
    fun theOrdersRouteListsTheCustomersOrdersAndATapOpensTheOrdersStatusPage() {
        runBlocking { UserRepository.authenticateUser("jane.doe@example.com", "correct-horse-7") }

        val activity = openRoute("orders")
        idleUntil { activity.composeTexts().contains("Denim Jacket") }

        // An order row shows its items joined by ", " and its total.
        assertTrue(activity.composeTexts().toString(), activity.composeTexts().containsAll(listOf("Classic Oxford Shirt, Everyday Socks 3-Pack", "$85.00")))
        // Tapping the total hits the row's outermost clickable node, which opens the order's
        // status page in WebViewActivity.
        tap(activity.window.decorView, "$85.00")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        assertEquals("https://shop.example/account/orders/1001", opened.getStringExtra("url"))
    }

    @Test
    fun loggingOutFromTheHomeClearsTheSignedInStateAndTheAccountTabAsksToSignIn() {
        // The component the running app uses, so the data stores seeded here are the ones logout
        // has to clear.
        val appComponent = BelvirexBaseApplication.instance.appComponent
        runBlocking {
            UserRepository.authenticateUser("jane.doe@example.com", "correct-horse-7")
            val shirt = ShopifyProductsDataSource.findProductById("gid://shopify/Product/101")
            // Seeds a favourite in the selected wishlist, so logout has wishlist data to clear.
            WishlistRepository.addItemToWishlistWithId(
                WishlistRepository.getSelectedWishlist().listId, "10101", shirt, WishlistAddType.collection,
                wishlistUpdateSource = WishlistUpdateSource.collection, wishlistUpdateSourceId = ""
            )
            // Writes a pending discount set into every data store the component lists.
            appComponent.dataStores().forEach { store -> store.edit { it[stringSetPreferencesKey("pending_discounts")] = setOf("WELCOME10") } }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { activities += it }.setup().get().also { idle() }
        val logout = activity.requireViewById<View>(R.id.logoutButton)
        // isShown holds only while the button and all its ancestors are visible and attached.
        assertTrue(logout.isShown)

        logout.performClick()
        idle()
        activity.openRoute("account")
        idle()

        assertFalse(logout.isShown)
        assertTrue(texts(activity.window.decorView).contains("Sign in"))
        // Logout must also empty the favourites and the pending discounts seeded above.
        assertEquals(emptyList<String>(), WishlistRepository.getAllFavoriteVariantIds())
        assertEquals(emptySet<String>(), runBlocking { appComponent.pendingDiscountsRepository.get() })
    }

    @Test
    fun theProductsViewedShowUnderRecentlyViewedLatestFirstAndOpenTheirScreen() {
        runBlocking { UserRepository.authenticateUser("jane.doe@example.com", "correct-horse-7") }
        // The linen shirt is viewed twice; the second view must move it back to the front rather
        // than add a second entry.
        listOf("linen-camp-shirt", "classic-oxford-shirt", "linen-camp-shirt").forEach { handle ->
            val intent = ProductDetailsNavigator.getProductDetailsActivityIntent(
                RuntimeEnvironment.getApplication().packageName, ProductViewSource.collections_page, productHandle = handle
            )
            Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).also { activities += it }.setup()
            // Each wait ends when the newest recently viewed item is the product just opened, so
            // the views are recorded in order.
            idleUntil { runBlocking { RecentlyViewedRepository.getItems() }.firstOrNull()?.product?.handle == handle }
        }

        val activity = openRoute()
        idleUntil { activity.composeTexts().contains("Classic Oxford Shirt") }
        // Latest first and without a duplicate: the three views give two entries, Linen and then
        // Oxford.
        assertEquals(listOf("Linen Camp Shirt", "Classic Oxford Shirt"), activity.composeTexts().filter { it.endsWith(" Shirt") })

        tap(activity.window.decorView, "Linen Camp Shirt")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailsActivity::class.java.name, opened.component?.className)
        // The product travels as a serialized Storefront.Product in the "product" extra.
        assertEquals("Linen Camp Shirt", (opened.getSerializableExtra("product") as Storefront.Product).title)
    }
}
