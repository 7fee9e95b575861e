/*
 * Drives the app's shared data singletons under Robolectric through start-up, the dependency
 * graph, sign-in and cart line counts. setUp re-initialises preferences and the Shopify client,
 * empties the user, checkout and cart repositories, and then drains the main looper so their
 * posted LiveData values settle before a test reads them. Because those repositories are Kotlin
 * objects shared across tests, tearDown drains the looper again, stops any server a test started
 * and clears BelvirexConfiguration.app, so the next start-up test finds no configured app.
 * Asynchronous work is awaited by polling with idleUntil rather than by a fixed wait.
 */
package co.belvirex.app.core

import android.os.Looper

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.R
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commonui.sealeds.UserLoadingState
import co.belvirex.standins.PlatformServer

import com.belvirex.tracker.BelvirexTracker
import com.belvirex.tracker.events.CartUpdateSource

import com.sun.net.httpserver.HttpServer

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The data core as the application joins it: its start-up against the platform and store
 * stand-ins, its graph, the user's sign-in and the cart's line counts.
 */
@RunWith(RobolectricTestRunner::class)
class CoreTest {

    /**
     * Set only by a test that starts PlatformServer and null otherwise, so tearDown skips stopping
     * it.
     */
    private var server: HttpServer? = null

    @Before
    fun setUp() {
        PreferencesHelper.init(RuntimeEnvironment.getApplication())
        // The shop domain given here is the one the start-up test later expects in
        // BelvirexConfiguration.app.shopifyStore.
        ShopifyHelper.setupClient(RuntimeEnvironment.getApplication(), "shop.example", "storefront-token")
        UserRepository.clear()
        CheckoutRepository.clear()
        CartRepository.setProducts(emptyList())
        // Drains the main looper so values posted by the clears above are delivered now, not
        // during the test's assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // The repositories are objects that outlive the test: their posted values land before it ends.
        shadowOf(Looper.getMainLooper()).idle()
        // A delay of 0 stops the server immediately, and the null check skips tests that never
        // started one.
        server?.stop(0)
        // Clearing the configured app lets the no-platform test assert null whatever order the
        // tests run in.
        BelvirexConfiguration.app = null
    }

    /**
     * Polls up to 200 times, draining the main looper and sleeping 10 ms between tries, which
     * gives background work about two seconds to make done true. On timeout it returns silently
     * and leaves the caller's assertion to report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theStartUpLoadsTheShopAndThenMarksItselfDone() {
        // Cleared first, so the final assertion proves that this start-up set the currency and not
        // an earlier test.
        BelvirexTracker.currencyCode = null
        val startUp = BelvirexBaseApplication.instance.appStartUpRepository
        assertFalse(startUp.isInitialized())

        // The server must be running before polling starts, because start-up loads the shop from
        // it.
        server = PlatformServer.start()
        idleUntil { startUp.isInitialized() }

        assertTrue(startUp.isInitialized())
        assertEquals("shop.example", BelvirexConfiguration.app?.shopifyStore)
        assertEquals("Belvirex", BelvirexConfiguration.shop?.name)
        assertEquals("USD", BelvirexConfiguration.shop?.defaultCountry?.currencyCode)
        assertEquals("USD", BelvirexTracker.currencyCode)
    }

    @Test
    fun withoutThePlatformTheStartUpSkipsTheShopAndStillFinishes() {
        BelvirexTracker.currencyCode = null
        val startUp = BelvirexBaseApplication.instance.appStartUpRepository

        // No server is started here, so start-up has to reach isInitialized on the path that
        // leaves the app and currency unset.
        idleUntil { startUp.isInitialized() }

        assertTrue(startUp.isInitialized())
        assertEquals(null, BelvirexConfiguration.app)
        assertEquals(null, BelvirexTracker.currencyCode)
    }

    @Test
    fun theAppGraphSharesOnePendingDiscountsRepositoryAndTheAppRepositories() = runBlocking {
        val application = BelvirexBaseApplication.instance
        val component = application.appComponent

        // assertSame checks that the property and the getter hand out one instance rather than a
        // new repository per call.
        assertSame(component.pendingDiscountsRepository, component.getPendingDiscountsRepository())
        assertEquals(emptySet<String>(), component.getPendingDiscountsRepository().get())
        // The repository component exposes the same object singletons that setUp resets.
        assertSame(CartRepository, application.repositoryComponent.cartRepository)
        assertSame(CheckoutRepository, application.repositoryComponent.checkoutRepository)
        assertNotNull(application.themesComponent.themeV2Colors)
    }

    @Test
    fun signingInWithTheRightPasswordLoadsTheCustomer() = runBlocking {
        val customer = UserRepository.authenticateUser("jane.doe@example.com", "correct-horse-7")
        // The loading-state value is posted, so the looper is drained before the Loaded check can
        // see it.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(UserRepository.userToken, customer?.userToken)
        assertTrue(UserRepository.isUserLoggedIn)
        assertEquals("jane.doe@example.com", UserRepository.userEmail)
        assertEquals("jane.doe@example.com", BelvirexTracker.identifiedEmail)
        assertTrue(UserRepository.userLoadingStateLiveData.value is UserLoadingState.Loaded)
        // orEmpty turns a null orders result into an empty list, so the assertion fails instead of
        // throwing.
        assertTrue(UserRepository.getUserOrders().orEmpty().isNotEmpty())
    }

    @Test
    fun signingInWithAWrongPasswordFailsAndLeavesTheUserSignedOut() {
        // runBlocking sits inside the lambda so the UserException thrown by the suspend call
        // propagates to assertThrows.
        val wrong = assertThrows(UserException::class.java) {
            runBlocking { UserRepository.authenticateUser("jane.doe@example.com", "wrong-password") }
        }

        assertEquals(R.string.account_incorrect_email_or_password, wrong.messageRes)
        assertFalse(UserRepository.isUserLoggedIn)
        // After a failed sign-in there is no customer, so orders come back as null rather than as
        // an empty list.
        assertEquals(null, runBlocking { UserRepository.getUserOrders() })
    }

    @Test
    fun aLineCountGoesUpDownAndAwayInTheStoresCart() = runBlocking {
        // Collects coroutine failures from the three cart calls, and the final empty check shows
        // that none failed unseen.
        val failures = mutableListOf<Throwable>()
        val handler = CoroutineExceptionHandler { _, throwable -> failures += throwable }
        val product = ShopifyProductsDataSource.findProductByHandle("classic-oxford-shirt")
        // Picks the variant titled M / White, and first throws if the store data has no such
        // variant.
        val variant = product.variants.edges.map { it.node }.first { it.title == "M / White" }
        CartRepository.addItems(listOf(CartItem(product, variant)))
        val params = CartAnalyticsParams(cartUpdateSource = CartUpdateSource.cart_increase_quantity)

        // Each call takes the cart's single line, so a second line appearing would make single
        // throw.
        CartRepository.addItemCount(CartRepository.products.single(), params, handler)
        assertEquals(2, CartRepository.products.single().count)
        // observedValue attaches an observer and drains the looper before reading, so the due
        // total is current. With two of the line it contains 98.00.
        assertTrue(CheckoutRepository.paymentDueCurrencyLiveData.observedValue().contains("98.00"))

        CartRepository.decreaseItemCount(CartRepository.products.single(), params, handler)
        assertEquals(1, CartRepository.products.single().count)

        CartRepository.removeItem(CartRepository.products.single(), handler, params)
        assertTrue(CartRepository.products.isEmpty())
        assertTrue(failures.isEmpty())
    }

    /**
     * Registers an observer that is never removed, drains the looper and returns value, throwing
     * if it is still null. Each call leaves one more observer attached.
     */
    private fun <T> androidx.lifecycle.LiveData<T>.observedValue(): T {
        observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return value!!
    }
}
