/*
 * Drives WishlistRepository and the wishlist screens under Robolectric. setUp configures the
 * Shopify client, installs an App configuration enabling one integration by name, stores a user
 * token and then deletes every cached list, in that order, so each test starts signed in with a
 * multi-list integration and no lists left from earlier tests. The private helpers flatten the
 * view tree into texts and views, tap the clickable view that contains a given text, and pump the
 * main looper between steps. The repository tests cover add, read back and removal, and the
 * exceptions for guests and invalid input. The screen tests reach wishlists through the
 * addressable intent or a GenericActivity route, then create, rename and open lists and recreate
 * screens that have dialogs open.
 */
package co.belvirex.app.wishlists

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import co.belvirex.app.GenericActivity
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.wishlists.editFavorite.EditFavoriteItemDialogFragment
import co.belvirex.app.wishlists.favorites.FavoritesFragment
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.commerce.UserToken
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commonui.enums.AddressableActivities

import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource
import com.google.gson.Gson
import com.shopify.buy3.Storefront

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Wishlists: the device's lists through WishlistRepository against the stand-in store, and the
 * favourites screen the app opens for a wishlist route.
 */
@RunWith(RobolectricTestRunner::class)
class WishlistTest {

    /**
     * Every controller a test builds is kept here so that tearDown can close it.
     */
    private val activities = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() = runBlocking<Unit> {
        ShopifyHelper.setupClient(RuntimeEnvironment.getApplication(), "shop.example", "storefront-token")
        // The v2 name is the one that theIntegrationDecidesWhetherThereAreWishlistsAndHowMany
        // shows turns on both wishlists and multiple lists.
        enableIntegration("belvirex-wishlist-v2")
        // Signing in comes before the cleanup because deleting lists is a change, and
        // aGuestCannotChangeAList shows that changes throw without a token.
        signIn()
        // The repository lives as long as the process: every list the last test left is deleted.
        WishlistRepository.initializeWishlistCache()
        // The keys are copied into a list first, so deleting does not change the collection while
        // it is being iterated.
        WishlistRepository.getWishlistCache().keys.toList().forEach {
            WishlistRepository.deleteWishlist(wishlistId = it, wishlistUpdateSource = WishlistUpdateSource.wishlist_settings)
        }
    }

    @After
    fun tearDown() {
        // The lifecycle steps run in their normal order on each activity. The looper is then
        // pumped so destruction work finishes before the next test.
        activities.forEach { it.pause().stop().destroy() }
        idle()
    }

    /**
     * The whole app configuration is replaced, so only the named integration is enabled afterwards
     * and any earlier one is dropped.
     */
    private fun enableIntegration(name: String) {
        BelvirexConfiguration.app = Gson().fromJson(
            """{ "settings": { "integrations": [ { "name": "$name", "enabled": true } ] } }""", App::class.java
        )
    }

    private fun signIn() {
        PreferencesHelper.getInstance().userToken = UserToken("customer-token", "2099-01-01T00:00:00Z")
    }

    private fun idle() {
        // There are 50 rounds of draining the main looper with a 10 ms sleep between them, at
        // least about half a second in total. This lets work that finishes off the main thread
        // post its results before a test asserts.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Only TextViews contribute text, which includes buttons and edit fields. Groups are walked
     * depth-first in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The list starts with the view itself and then its descendants in preorder, so a parent
     * always comes before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun Activity.tap(text: String) {
        // A clickable parent also matches if any of its descendants shows the text. Because
        // preorder puts children later, last() picks the innermost match: a clickable row holding
        // a clickable "Save" button resolves to the button. If nothing matches, last() throws.
        views(window.decorView).last { it.hasOnClickListeners() && texts(it).contains(text) }.performClick()
        idle()
    }

    /** The wishlists screen at the class WishlistNavigator names. */
    private fun openWishlists(): WishlistsActivity {
        // The intent is checked to resolve to WishlistsActivity before that activity is built from
        // it.
        val intent = AddressableActivities.WISHLISTS_ACTIVITY.getIntentFor(RuntimeEnvironment.getApplication().packageName)
        assertEquals(WishlistsActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(WishlistsActivity::class.java, intent).also { activities += it }.setup().get().also { idle() }
    }

    private fun Activity.name(name: String) {
        // requireViewById throws unless the naming field is on screen, so this works only after
        // "Create new list" or the rename menu item has opened it.
        requireViewById<EditText>(R.id.listNamingEditText).setText(name)
        tap("Save")
    }

    private suspend fun product(rawId: String): Storefront.Product =
        ShopifyProductsDataSource.findProductById("gid://shopify/Product/$rawId")

    /**
     * Every add uses the same add type and source, with "203" as the source id.
     */
    private suspend fun add(listId: String, product: Storefront.Product, variantRawId: String) =
        WishlistRepository.addItemToWishlistWithId(
            wishlistId = listId,
            variantRawId = variantRawId,
            product = product,
            wishlistAddType = WishlistAddType.collection,
            wishlistUpdateSource = WishlistUpdateSource.collection,
            wishlistUpdateSourceId = "203"
        )

    @Test
    fun anItemAddedToAListIsReadBackAndGoesWhenRemoved() = runBlocking<Unit> {
        val shirt = product("101")
        // After setUp's cleanup, the repository still returns a selected list to add to.
        val listId = WishlistRepository.getSelectedWishlist().listId

        add(listId, shirt, "10102")

        // Page 0 holds the single item, so there is no further page and hasMore is false.
        val (items, hasMore) = WishlistRepository.getSelectedWishlistItemsForPage(0, listId)
        assertEquals(listOf("Classic Oxford Shirt" to "10102"), items.map { it.product.title to it.variantId })
        assertFalse(hasMore)
        // The product is looked up by product id here, while the removal check below looks up by
        // variant id.
        assertTrue(WishlistRepository.isProductInAnyList(productId = "101"))
        assertEquals(listOf("10102"), WishlistRepository.getAllFavoriteVariantIds())

        WishlistRepository.removeVariantFromWishlist(
            wishlistId = listId,
            variantIdToRemove = "10102",
            product = shirt,
            wishlistUpdateSource = WishlistUpdateSource.wishlist_settings,
            wishlistUpdateSourceId = listId
        )

        // The first element of the pair is the item list, which must now be empty.
        assertEquals(emptyList<Any>(), WishlistRepository.getSelectedWishlistItemsForPage(0, listId).first)
        assertFalse(WishlistRepository.isProductInAnyList(variantId = "10102"))
    }

    @Test
    fun theFavouritesScreenShowsTheWishlistsItems() {
        val application = RuntimeEnvironment.getApplication()
        // runBlocking returns the new list's id to the non-suspending test body.
        val listId = runBlocking {
            val list = WishlistRepository.createNewWishlist("Summer")
            add(list.listId, product("101"), "10101")
            add(list.listId, product("105"), "10502")
            list.listId
        }

        // The main graph's route for one wishlist, as GenericActivity shows a route it is given.
        val intent = Intent(application, GenericActivity::class.java).putExtra("destination", "wishlists/$listId")
        val activity = Robolectric.buildActivity(GenericActivity::class.java, intent).also { activities += it }.setup().get()
        idle()

        val shown = texts(activity.window.decorView)
        // The collected texts are passed as the failure message. "2 items" is the count for the
        // two adds above.
        assertTrue(shown.toString(), shown.containsAll(listOf("Classic Oxford Shirt", "Denim Jacket", "2 items")))
    }

    @Test
    fun theEditDialogOpenWhenTheFavouritesScreenIsMadeAgainIsClosed() {
        val listId = runBlocking { WishlistRepository.createNewWishlist("Summer").listId.also { add(it, product("101"), "10101") } }
        val intent = Intent(RuntimeEnvironment.getApplication(), GenericActivity::class.java).putExtra("destination", "wishlists/$listId")
        val screen = Robolectric.buildActivity(GenericActivity::class.java, intent).also { activities += it }.setup()
        idle()
        // Fragments are collected recursively through child managers, each fragment followed by
        // its own children, because the favourites screen and its dialog are nested.
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        // single() fails if there is no favourites fragment or more than one.
        val favourites = fragments(screen.get().supportFragmentManager).filterIsInstance<FavoritesFragment>().single()
        val product = runBlocking { product("101") }
        // The dialog is shown in the favourites fragment's child manager, with a callback that
        // does nothing.
        EditFavoriteItemDialogFragment.newInstance(ProductWithVariantId(product, "10101"), listId) {}.show(favourites.childFragmentManager, null)
        idle()

        screen.recreate()
        idle()

        // The search runs over the recreated activity's fragment tree, so an empty result means
        // the dialog was not restored.
        assertEquals(emptyList<Fragment>(), fragments(screen.get().supportFragmentManager).filterIsInstance<EditFavoriteItemDialogFragment>())
    }

    @Test
    fun aGuestCannotChangeAList() = runBlocking<Unit> {
        val listId = WishlistRepository.getSelectedWishlist().listId
        // The list id is read while signed in, and only then is the token cleared.
        PreferencesHelper.getInstance().userToken = null

        // assertThrows takes a plain lambda, so each suspending call is wrapped in its own
        // runBlocking.
        assertThrows(WishlistException.AddToWishlistException::class.java) { runBlocking { add(listId, product("103"), "10301") } }
        assertThrows(WishlistException.CreateWishlistException::class.java) { runBlocking { WishlistRepository.createNewWishlist("Gifts") } }
        // The refused add left nothing behind.
        assertEquals(emptyList<String>(), WishlistRepository.getAllFavoriteVariantIds())
    }

    @Test
    fun aListNeedsANameAndAProductNeedsAVariantInTheListToBeRemoved() = runBlocking<Unit> {
        val listId = WishlistRepository.getSelectedWishlist().listId

        // A name made only of spaces is rejected as if it were empty.
        assertThrows(WishlistException.CreateWishlistException::class.java) { runBlocking { WishlistRepository.createNewWishlist("  ") } }
        // Product 104 was never added, so the list has no variant of it to remove.
        assertThrows(WishlistException.NoVariantsToRemoveFromWishlistException::class.java) {
            runBlocking {
                WishlistRepository.removeProductFromWishList(
                    wishlistId = listId,
                    product = product("104"),
                    wishlistUpdateSource = WishlistUpdateSource.collection,
                    wishlistUpdateSourceId = "203"
                )
            }
        }
    }

    @Test
    fun theIntegrationDecidesWhetherThereAreWishlistsAndHowMany() {
        assertTrue(WishlistRepository.isWishlistEnabled() && WishlistRepository.supportsMultiWishlist)

        // The older integration name keeps wishlists on but allows only one list.
        enableIntegration("belvirex-wishlist")
        assertTrue(WishlistRepository.isWishlistEnabled())
        assertFalse(WishlistRepository.supportsMultiWishlist)

        // An integration outside these two names turns wishlists off.
        enableIntegration("swym")
        assertFalse(WishlistRepository.isWishlistEnabled())
    }

    @Test
    fun theWishlistsScreenCreatesAListAndOpensIt() {
        val activity = openWishlists()
        // The screen starts with one list, "Wishlist", which has no items.
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Wishlist", "0 items")))

        activity.tap("Create new list")
        activity.name("Summer")
        // Favourited from a product list into the new list.
        runBlocking { add(WishlistRepository.getWishlistCache().values.single { it.name == "Summer" }.listId, product("101"), "10101") }
        // The tap lands on the new list's row by its name and opens its favourites.
        activity.tap("Summer")

        assertEquals("Summer", activity.supportActionBar?.title)
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Classic Oxford Shirt", "1 item")))
    }

    @Test
    fun anEmptyNameIsRefused() {
        val activity = openWishlists()

        activity.tap("Create new list")
        activity.name(" ")

        // The count stays at the one list the screen started with, so the blank name created
        // nothing.
        assertEquals(1, runBlocking { WishlistRepository.getWishlistCache() }.size)
        // The naming dialog is still open after the refused save.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun renamingFromTheFavouritesScreenChangesTheTitle() {
        runBlocking { WishlistRepository.createNewWishlist("Summer") }
        val activity = openWishlists()

        activity.tap("Summer")
        // The rename item is clicked through the activity's options menu. The naming field it
        // opens is then filled by name().
        shadowOf(activity).clickMenuItem(R.id.favoriteEditName)
        idle()
        activity.name("Holidays")

        assertEquals("Holidays", activity.supportActionBar?.title)
    }

    @Test
    fun withOneListTheScreenOpensItsFavourites() {
        // With only one list allowed, the wishlists screen shows that list's favourites directly,
        // so the shirt is visible without tapping a list.
        enableIntegration("belvirex-wishlist")
        runBlocking { add(WishlistRepository.getSelectedWishlist().listId, product("101"), "10101") }

        val activity = openWishlists()

        assertTrue(texts(activity.window.decorView).containsAll(listOf("Wishlist", "Classic Oxford Shirt")))
    }
}
