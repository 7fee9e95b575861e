/*
 * Runs startUp(), builds ProductDetailsActivity from the intent ProductDetailsNavigator makes, and
 * drives it through its views. Option rows are InlineSelectorPillView found by their title, and
 * pills are found by their value. Screens the activity starts are read back from the shadow's next
 * started intent. Settings come either from the platform files, chosen by test name in
 * platformRoot, or are swapped in after start-up by useSettings. The tall screen qualifier gives
 * the block list room to lay out every block, so views() can reach them.
 */
package co.belvirex.app.productdetails

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.AppScreenTest
import co.belvirex.app.productdetails.modules.description.ProductDescriptionActivity
import co.belvirex.app.productdetails.modules.details.ProductDetailsActivity
import co.belvirex.app.productdetails.modules.fullimage.FullImageActivity
import co.belvirex.app.productdetails.utils.adapters.ProductDetailsAdapter
import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.search.modules.productsList.ProductsListActivity
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.commondomain.settings.Settings
import co.belvirex.standins.SailthruStandIn
import co.belvirex.commondomain.commerce.UserToken
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commonui.customviews.FavoriteButton
import co.belvirex.commonui.customviews.InlineSelectorPillView

import com.belvirex.tracker.events.ProductViewSource
import com.google.gson.Gson
import java.io.File

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The product details screen against the stand-in store (stubs/shopify-store.json), opened the
 * way ProductDetailsNavigator opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ProductDetailsTest : AppScreenTest() {

    /**
     * Cart and checkout are shared between tests, so they are emptied here. The cart checks rely
     * on single().
     */
    @Before
    fun setUp() {
        startUp()
        ShopifyHelper.setupClient(RuntimeEnvironment.getApplication(), "shop.example", "storefront-token")
        CheckoutRepository.clear()
        CartRepository.setProducts(emptyList())
    }

    /**
     * Gives the running test's method name, which platformRoot reads to choose its platform files.
     */
    @get:Rule
    val test = TestName()

    /** The blocks test's settings come from the platform's App, as the app loads them at start-up. */
    override fun platformRoot(): File? = if (test.methodName != "theSettingsBlocksShowInTheirOrderAndTheHeartFavouritesTheProduct") null else platformWith(
        """{ "integrations": [ { "name": "belvirex-wishlist-v2", "enabled": true } ],
             "pdpBlocks": [ { "blocks": [ { "type": "gallery" }, { "type": "productInformation" }, { "type": "inlineVariantSelection" },
               { "type": "paymentButtons" }, { "type": "noSuchBlock" }, { "type": "productDescription" } ] } ] }"""
    )

    /** The app's settings (JSON) in place of those the platform gave. */
    private fun useSettings(settings: String) {
        // Replaces the whole settings object after start-up, so keys left out of the JSON are not
        // carried over from the platform's settings. The !! throws if the app's configuration was
        // never loaded.
        BelvirexConfiguration.app!!.settings = Gson().fromJson(settings, Settings::class.java)
    }

    /**
     * The view types of the adapter's blocks, in list order.
     */
    private fun blockTypes(activity: ProductDetailsActivity) =
        (activity.findViewById<RecyclerView>(co.belvirex.app.R.id.recyclerView)!!.adapter as ProductDetailsAdapter).blocks.map { it.viewType }

    /**
     * variantRawId is the bare number, such as 10103, not the gid form the cart shows. setup()
     * runs create through resume, and idle() lets the product load finish.
     */
    private fun open(handle: String? = null, variantRawId: String? = null): ProductDetailsActivity {
        val application = RuntimeEnvironment.getApplication()
        val intent = ProductDetailsNavigator.getProductDetailsActivityIntent(
            application.packageName, ProductViewSource.collections_page, productHandle = handle, variantId = variantRawId
        )
        return Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).also { activities += it }.setup().get().also { idle() }
    }

    /**
     * The texts of every TextView in the window, in traversal order, used for containment checks.
     */
    private fun texts(activity: ProductDetailsActivity) = views(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Fails when no row, or more than one, holds a TextView with that title.
     */
    private fun optionRow(activity: ProductDetailsActivity, title: String): InlineSelectorPillView =
        views(activity.window.decorView).filterIsInstance<InlineSelectorPillView>()
            .single { row -> views(row).filterIsInstance<TextView>().any { it.text.toString() == title } }

    /**
     * drop(1) skips the row's first TextView, taken to be the option title, so only the value
     * pills are matched.
     */
    private fun pill(row: InlineSelectorPillView, value: String): TextView =
        views(row).filterIsInstance<TextView>().drop(1).single { it.text.toString() == value }

    private fun addToCartButton(activity: ProductDetailsActivity): Button =
        activity.findViewById<Button>(co.belvirex.app.R.id.addToCartButton)!!

    @Test
    fun theProductOpenedByHandleShowsItsTitlePriceAndOptions() {
        val activity = open(handle = "classic-oxford-shirt")

        val shown = texts(activity)
        // The whole list is the failure message, so a miss shows what was on screen. S and White
        // are the starting choice.
        assertTrue(shown.toString(), shown.containsAll(listOf("Classic Oxford Shirt", "$49.00", "Size", "S", "M", "L", "Colour", "White", "Blue", "Add to cart")))
        assertTrue(pill(optionRow(activity, "Size"), "S").isSelected)
        assertTrue(pill(optionRow(activity, "Colour"), "White").isSelected)
    }

    @Test
    fun choosingAnOptionValueSelectsItsVariantAndItsStock() {
        val activity = open(handle = "classic-oxford-shirt")

        // Only Size is tapped. The Colour change and the button state follow from that single
        // choice.
        pill(optionRow(activity, "Size"), "L").performClick()
        idle()

        // The store has no L / White: the L variant is L / Blue, which is sold out.
        assertTrue(pill(optionRow(activity, "Size"), "L").isSelected)
        assertTrue(pill(optionRow(activity, "Colour"), "Blue").isSelected)
        // The sold-out state shows both in the label and in isEnabled.
        assertEquals("Sold out", addToCartButton(activity).text.toString())
        assertFalse(addToCartButton(activity).isEnabled)
    }

    @Test
    fun aDiscountedVariantShowsItsCompareAtPrice() {
        val activity = open(handle = "linen-camp-shirt")

        assertTrue(texts(activity).contains("$59.00 $79.00"))
    }

    @Test
    fun theVariantIdOfTheIntentIsTheOneSelected() {
        // Raw id 10103 is M / Blue, so the intent's variant replaces the starting S / White.
        val activity = open(handle = "classic-oxford-shirt", variantRawId = "10103")

        assertTrue(pill(optionRow(activity, "Size"), "M").isSelected)
        assertTrue(pill(optionRow(activity, "Colour"), "Blue").isSelected)
    }

    @Test
    fun addToCartPutsTheSelectedVariantInTheCart() {
        val activity = open(handle = "classic-oxford-shirt")
        pill(optionRow(activity, "Size"), "M").performClick()
        idle()

        addToCartButton(activity).performClick()
        idle()

        // With only M chosen, Colour stays White. M / White, 10102, goes into the cart once, shown
        // in its gid form.
        val item = CartRepository.products.single()
        assertEquals("gid://shopify/ProductVariant/10102", item.variant.id.toString())
        assertEquals(1, item.count)
    }

    @Test
    fun anUnknownHandleShowsAnErrorAndClosesTheScreen() {
        val activity = open(handle = "no-such-product")

        // The error shows as the latest AlertDialog. Its positive button finishes the activity.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("This product is not available.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theDescriptionScreenShowsTheProductsDescription() {
        val activity = open(handle = "classic-oxford-shirt")
        // The Description row is the TextView with that text. single() fails if the text appears
        // twice.
        views(activity.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == "Description" }.performClick()
        // nextStartedActivity takes the intent off the shadow's queue. That intent then builds the
        // description screen the way the system would.
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDescriptionActivity::class.java.name, intent.component?.className)

        val description = Robolectric.buildActivity(ProductDescriptionActivity::class.java, intent).also { activities += it }.setup().get()
        idle()

        val webView = description.findViewById<android.webkit.WebView>(co.belvirex.app.R.id.descriptionWebView)!!
        // The description HTML goes in through loadDataWithBaseURL, so the shadow's last such call
        // holds it.
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("<p>A button-down oxford shirt in soft brushed cotton.</p>"))
        assertEquals("Description", description.supportActionBar?.title)
    }

    @Test
    fun aTapOnTheGalleryImageOpensItFullScreen() {
        val activity = open(handle = "classic-oxford-shirt")
        // The first ImageView directly inside a RecyclerView is taken as the gallery image.
        views(activity.window.decorView).first { it is ImageView && it.parent is RecyclerView }.performClick()
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(FullImageActivity::class.java.name, intent.component?.className)
        assertEquals("https://cdn.shop.example/files/classic-oxford-shirt.jpg", intent.getStringExtra("url"))
        // Resolving the intent checks that FullImageActivity is declared for the package.
        assertNotNull(activity.packageManager.resolveActivity(intent, 0))

        val fullImage = Robolectric.buildActivity(FullImageActivity::class.java, intent).also { activities += it }.setup().get()
        // The full image screen's content view must have an ImageView as its first child.
        assertTrue(fullImage.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ImageView)
    }

    @Test
    fun theSettingsBlocksShowInTheirOrderAndTheHeartFavouritesTheProduct() {
        // The user token is set before the screen opens, so the heart acts for a signed-in
        // customer.
        PreferencesHelper.getInstance().userToken = UserToken("customer-token", "2099-01-01T00:00:00Z")
        val activity = open(handle = "classic-oxford-shirt")

        // The order follows pdpBlocks from platformRoot. noSuchBlock has no view type and drops
        // out, leaving five blocks.
        val expected = listOf(PDPViewType.GALLERY, PDPViewType.PRODUCT_INFO, PDPViewType.VARIANT_INLINE, PDPViewType.PAYMENT, PDPViewType.PRODUCT_DESCRIPTION)
        assertEquals(expected.map { it.value }, blockTypes(activity))

        activity.findViewById<FavoriteButton>(co.belvirex.app.R.id.favoriteButton)!!.performClick()
        idle()

        assertTrue(activity.findViewById<FavoriteButton>(co.belvirex.app.R.id.favoriteButton)!!.isChecked)
        // The first element of the page result holds the items, and the shirt must be the only
        // one.
        val favourites = runBlocking { WishlistRepository.getSelectedWishlistItemsForPage(0) }.first
        assertEquals(listOf("Classic Oxford Shirt"), favourites.map { it.product.title })
    }

    @Test
    fun aTagThatNamesACollectionOpensItsList() {
        // Only product information and the tags are shown.
        useSettings("""{ "pdpBlocks": [ { "blocks": [ { "type": "productInformation" }, { "type": "productTags" } ] } ] }""")
        val activity = open(handle = "linen-camp-shirt")
        val tag = { name: String -> views(activity.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == name } }

        (tag("linen").parent as View).performClick()
        // The linen tag starts nothing. The shirts tag opens the list of collection 201.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        (tag("shirts").parent as View).performClick()

        val opened = shadowOf(activity).nextStartedActivity
        // Comparing pairs checks the class and the collection id in one assertion.
        assertEquals(ProductsListActivity::class.java.name to "201", opened.component?.className to opened.getStringExtra("collection_shopify_id"))
    }

    @Test
    fun aCustomBlockAppliesAndRemovesTheCartsDiscountCode() {
        useSettings(
            """{ "pdpBlocks": [ { "blocks": [ { "type": "paymentButtons" }, { "type": "custom", "id": "bundle",
                 "metadata": { "customBlockId": "bundle-offer", "source": "https://blocks.shop.example/bundle" } } ] } ] }"""
        )
        val activity = open(handle = "classic-oxford-shirt")
        // The cart gets an item first, and the wait holds until the item lands before the block's
        // messages are sent.
        addToCartButton(activity).performClick()
        idleUntil { CartRepository.products.isNotEmpty() }
        val webView = views(activity.window.decorView).filterIsInstance<android.webkit.WebView>().single()
        // The bridge comes back as a plain object, so postMessage is found and called by
        // reflection with the raw JSON string.
        val bridge = shadowOf(webView).getJavascriptInterface("CustomBlockJavascriptInterface")
        val post = { message: String -> bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, message) }

        // An action message: its name picks the operation and its data carries the discount code.
        post("""{"type":"action","name":"discount/apply","data":{"discountCode":"WELCOME10"}}""")
        idleUntil { CheckoutRepository.getAppliedDiscounts().isNotEmpty() }
        assertEquals(listOf("WELCOME10"), CheckoutRepository.getAppliedDiscounts().map { it.code })

        // The remove-all action carries no data. The wait holds until the applied list is empty.
        post("""{"type":"action","name":"discount/remove/all"}""")
        idleUntil { CheckoutRepository.getAppliedDiscounts().isEmpty() }
        assertTrue(CheckoutRepository.getAppliedDiscounts().isEmpty())
    }

    @Test
    fun withSailthruOnASoldOutVariantOffersToNotifyAndTheSignUpNeedsAnEmailAndTheSheetClosesWhenTheScreenIsMadeAgain() {
        useSettings("""{ "integrations": [ { "name": "sailthru-v2", "enabled": true, "key": "sailthru-key" } ] }""")
        // Raw id 10202 is sold out, so with this integration on, the button offers a notification
        // instead of adding to the cart.
        val activity = open(handle = "linen-camp-shirt", variantRawId = "10202")
        assertEquals("Notify me", addToCartButton(activity).text.toString())

        addToCartButton(activity).performClick()
        idle()
        val signUp = activity.supportFragmentManager.findFragmentByTag("SailthruBackInStockDialog")!!.requireView()
            .findViewById<View>(co.belvirex.app.R.id.signUpButton)!!
        // No user email is known yet, so this sign-up must record nothing.
        signUp.performClick()
        idle()
        assertFalse(SailthruStandIn.users.containsKey("jane.doe@example.com"))

        // With an email set, the sign-up stores variant 10202 under that address.
        UserRepository.userEmail = "jane.doe@example.com"
        signUp.performClick()
        idleUntil { SailthruStandIn.users.containsKey("jane.doe@example.com") }
        assertTrue(SailthruStandIn.users["jane.doe@example.com"]!!.contains("10202"))

        // activities.last() is this screen's controller. After recreate(), its get() is the new
        // activity, which must hold no sheet under that tag.
        activities.last().recreate()
        idle()
        assertNull((activities.last().get() as ProductDetailsActivity).supportFragmentManager.findFragmentByTag("SailthruBackInStockDialog"))
    }
}
