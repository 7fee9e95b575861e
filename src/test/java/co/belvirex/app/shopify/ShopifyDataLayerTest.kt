/*
 * Checks the Shopify data layer directly: product paging, search, product lookup by handle with a
 * metafield, the cart with discount codes, and customer sign-in. setUp configures ShopifyHelper's
 * client and empties CheckoutRepository and CartRepository. Both are used through the type itself,
 * so their contents would otherwise carry from one test into the next. Cart and checkout values
 * are read from LiveData through observedValue, which observes the data and drains the main looper
 * so that posted updates arrive first.
 */
package co.belvirex.app.shopify

import android.os.Looper
import co.belvirex.app.R
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.products.ProductQueries
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.shopify.user.UserDataSource
import co.belvirex.app.utils.extensions.shopify.getAliasedMetafield
import co.belvirex.app.utils.extensions.shopify.getLastCursor
import co.belvirex.app.utils.extensions.shopify.getProductsItems
import co.belvirex.app.utils.pokos.Metafield
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.sealeds.exceptions.FailedToFindDataException
import co.belvirex.app.utils.usecases.cart.AddToCartUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.commondomain.pokos.cart.AddToCartItem
import com.belvirex.tracker.events.CartAddSource
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's Shopify data layer against the stand-in store (stubs/shopify-store.json), as a shopper
 * uses it.
 */
@RunWith(RobolectricTestRunner::class)
class ShopifyDataLayerTest {

    @Before
    fun setUp() {
        ShopifyHelper.setupClient(RuntimeEnvironment.getApplication(), "shop.example", "storefront-token")
        CheckoutRepository.clear()
        CartRepository.setProducts(emptyList())
    }

    @Test
    fun collectionProductsComePageByPage() = runBlocking {
        val titles = mutableListOf<String>()
        var cursor: String? = null
        var pages = 0
        do {
            // Requests pages of 3 sorted by TITLE ascending, each continuing from the previous
            // page's last cursor. The loop ends when getLastCursor gives null: with seven products
            // that is 3 + 3 + 1, hence three pages.
            val collection = ShopifyHelper.performQuery(
                ProductQueries.queryForProducts(
                    collectionId = ID("gid://shopify/Collection/203"),
                    pageSize = 3,
                    pageCursor = cursor,
                    sortKey = Storefront.ProductCollectionSortKeys.TITLE,
                    isReverse = false,
                )
            ).node as Storefront.Collection
            titles += collection.getProductsItems().orEmpty().map { it.title }
            cursor = collection.getLastCursor()
            pages++
        } while (cursor != null)

        assertEquals(3, pages)
        // Titles must be in ascending order across page boundaries and seven distinct, so no page
        // repeats or skips a product.
        assertEquals(titles.sorted(), titles)
        assertEquals(7, titles.toSet().size)
    }

    @Test
    fun searchFindsTheShirtsThatAreForSale() = runBlocking {
        // Asks for at most 10 products from the first page, with displaySoldOut false, so only the
        // three shirts for sale may come back.
        val products = ShopifyHelper.performQuery(
            ProductQueries.searchProductsQuery("shirt", displaySoldOut = false, productLimit = 10, cursor = null)
        ).products.getProductsItems()

        assertEquals(
            setOf("Classic Oxford Shirt", "Linen Camp Shirt", "Flannel Overshirt"),
            products.map { it.title }.toSet()
        )
    }

    @Test
    fun productOpensByHandleAndAnUnknownOneFails() = runBlocking {
        // The metafield is requested by key and namespace, then read back from the product through
        // its alias.
        val fabric = Metafield(key = "fabric", namespace = "custom")
        val product = ShopifyProductsDataSource.findProductByHandle("classic-oxford-shirt", listOf(fabric))

        assertEquals("Classic Oxford Shirt", product.title)
        assertEquals(4, product.variants.edges.size)
        assertEquals("49.00", product.variants.edges.first().node.price.amount)
        assertTrue(product.options.any { it.name == "Size" })
        assertEquals("100% cotton", product.getAliasedMetafield(fabric.alias)?.value)

        // An unknown handle throws FailedToFindProductException; it does not return null.
        assertThrows(FailedToFindDataException.FailedToFindProductException::class.java) {
            runBlocking { ShopifyProductsDataSource.findProductByHandle("no-such-product") }
        }
        // runBlocking returns its last expression. Ending on Unit keeps the test method returning
        // Unit, which JUnit needs, rather than the exception returned by assertThrows.
        Unit
    }

    @Test
    fun cartTakesVariantsQuantitiesAndDiscountCodes() = runBlocking {
        val addToCart = AddToCartUseCase()
        // Adds variant 10101 once and variant 10301 twice, as two lines.
        addToCart(listOf(AddToCartItem("10101", 1, emptyList(), ""), AddToCartItem("10301", 2, emptyList(), "")), CartAddSource.cart_custom_block)
        // The same variant again adds to its line.
        addToCart(listOf(AddToCartItem("10101", 2, emptyList(), "")), CartAddSource.cart_custom_block)
        // Drains the main looper so that cart updates posted there are applied before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // The lines keep their insertion order: 10101 now counts 1 + 2 = 3 and 10301 counts 2, so
        // the items count is 5.
        assertEquals(listOf(3, 2), CartRepository.products.map { it.count })
        assertTrue(CartRepository.products.all { it.lineId != null })
        assertEquals(5, CartRepository.itemsCountLiveData.observedValue())
        assertEquals(BigDecimal("197.00"), CartRepository.subtotalLiveData.observedValue())
        assertTrue(CheckoutRepository.paymentDueCurrencyLiveData.observedValue().contains("197.00"))

        // A valid code goes first. The invalid one must then throw and leave WELCOME10 as the only
        // applied code.
        CheckoutRepository.applyDiscount(listOf("WELCOME10"))
        val invalid = assertThrows(UserException::class.java) {
            runBlocking { CheckoutRepository.applyDiscount(listOf("NOT-A-CODE")) }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.string.cart_update_error_discount, invalid.messageRes)
        assertEquals(listOf("WELCOME10"), CheckoutRepository.discountCodesLiveData.observedValue())
        // WELCOME10 takes 19.70, which is 10% of 197.00, leaving 197.00 − 19.70 = 177.30 as the
        // discounted subtotal and payment due.
        assertEquals(
            Discount.CodeDiscount("WELCOME10", BigDecimal("19.70"), true),
            CheckoutRepository.getAppliedDiscounts().first { it.applicable == true }
        )
        assertEquals(BigDecimal("177.30"), CartRepository.getDiscountSubtotal())
        assertTrue(CheckoutRepository.paymentDueCurrencyLiveData.observedValue().contains("177.30"))

        // Removes every code, so the discounted subtotal falls back to the plain 197.00.
        RemoveDiscountsUseCase()()
        assertEquals(emptyList<String>(), CheckoutRepository.discountCodesLiveData.observedValue())
        assertEquals(BigDecimal("197.00"), CartRepository.getDiscountSubtotal())
    }

    @Test
    fun unknownVariantIsNotAdded() {
        // An unknown variant fails the whole add, which must leave the cart empty and no checkout
        // created.
        assertThrows(AsyncException.FetchFailedException::class.java) {
            runBlocking {
                AddToCartUseCase()(listOf(AddToCartItem("999999", 1, emptyList(), "")), CartAddSource.cart_custom_block)
            }
        }
        assertTrue(CartRepository.products.isEmpty())
        assertNull(CheckoutRepository.checkout)
    }

    @Test
    fun signInWithTheRightPasswordOnly() = runBlocking {
        // The token and its expiry come back as a pair. The expiry must lie in the future, and the
        // token alone then fetches the customer and their orders.
        val (token, expiresAt) = UserDataSource.authenticateUser("jane.doe@example.com", "correct-horse-7")
        assertTrue(expiresAt.isAfterNow)
        val customer = UserDataSource.fetchCustomer(token)
        assertNotNull(customer)
        assertEquals("jane.doe@example.com", customer?.email)
        assertTrue(UserDataSource.fetchOrders(token).isNotEmpty())

        val wrong = assertThrows(UserException::class.java) {
            runBlocking { UserDataSource.authenticateUser("jane.doe@example.com", "wrong-password") }
        }
        // A wrong password surfaces as UserException carrying the incorrect-email-or-password
        // string, not as a fetch failure.
        assertEquals(R.string.account_incorrect_email_or_password, wrong.messageRes)
    }

    /**
     * The empty observer keeps the LiveData active, and idling the main looper delivers pending
     * posts. value!! then fails the test if no value was ever set.
     */
    private fun <T> androidx.lifecycle.LiveData<T>.observedValue(): T {
        observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return value!!
    }
}
