/*
 * Drives the billing address screen under Robolectric and checks what reaches the checkout. Each
 * test starts from an emptied checkout and fills the form one field at a time. The state is picked
 * through the provinces dialog rather than typed, then the test taps save and reads what
 * CheckoutRepository holds. fillAddress is shared by both tests, so the city is the only input
 * that changes, and the email is typed only where a test checks it.
 */
package co.belvirex.app.address

import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.AppScreenTest
import co.belvirex.app.address.modules.billing.BillingAddressActivity
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The billing address form, saved to the checkout of the stand-in store (stubs/shopify-store.json). */
@RunWith(RobolectricTestRunner::class)
class AddressTest : AppScreenTest() {

    private lateinit var activity: BillingAddressActivity

    @Before
    fun openBillingAddress() {
        // The Shopify client is configured before the activity is built. The checkout is cleared
        // so that a billing address left by an earlier test cannot spoil the null check in
        // anEmptyCityIsRefused.
        ShopifyHelper.setupClient(RuntimeEnvironment.getApplication(), "shop.example", "storefront-token")
        CheckoutRepository.clear()
        activity = Robolectric.buildActivity(BillingAddressActivity::class.java).also { activities += it }.setup().get()
        idle()
    }

    private fun type(id: Int, text: String) = activity.requireViewById<EditText>(id).setText(text)

    private fun fillAddress(city: String) {
        type(R.id.streetEditText, "12 Elm Street")
        type(R.id.unitEditText, "Suite 3")
        type(R.id.cityEditText, city)
        // The province field opens a picker dialog tagged provincesTag instead of taking typed
        // text. The search text narrows its rows so that exactly one reads Illinois, which
        // single() requires, or the test fails.
        activity.requireViewById<EditText>(R.id.provinceEditText).performClick()
        idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("provincesTag") as DialogFragment
        picker.requireView().requireViewById<EditText>(R.id.provincesSearch).setText("illi")
        idle()
        val rows = picker.requireView().requireViewById<RecyclerView>(R.id.provincesRecyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.single { it.text == "Illinois" }.performClick()
        idle()
        type(R.id.zipEditText, "62704")
    }

    @Test
    fun savingPutsTheBillingAddressAndEmailOnTheCheckout() {
        type(R.id.emailEditText, "sam@example.com")
        fillAddress(city = "Springfield")
        activity.requireViewById<TextView>(R.id.saveButton).performClick()
        // Saving does not finish at once, so the test waits until the activity is finishing, the
        // screen's sign that the address was stored.
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val billing = CheckoutRepository.billingAddressLiveData.value!!
        assertEquals(listOf("12 Elm Street", "Suite 3", "Springfield", "Illinois", "62704"),
            listOf(billing.street, billing.unit, billing.city, billing.state, billing.zipcode))
        assertEquals("sam@example.com", CheckoutRepository.checkout?.email)
    }

    @Test
    fun anEmptyCityIsRefused() {
        // A city of one space is refused just like an empty one, as the assertions below show.
        fillAddress(city = " ")
        activity.requireViewById<TextView>(R.id.saveButton).performClick()
        idle()

        // The refusal shows up three ways: a dialog carries the message, the activity stays open,
        // and no billing address reaches the repository.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Please enter your city."))
        assertFalse(activity.isFinishing)
        assertNull(CheckoutRepository.billingAddressLiveData.value)
    }
}
