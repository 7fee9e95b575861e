/*
 * Keeps the app's cart as a list of CartItem and mirrors each change to the store through
 * CheckoutRepository. Every change builds an updated list from copies and lets fetchCheckout sync
 * it before setProducts publishes it, so the cart stays as it was if the store call throws.
 */
package co.belvirex.app.utils.repositories.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.currentCoroutineContext

/**
 * The app's cart: its items here, and the store's cart kept in line with them through the checkout
 * repository.
 */
object CartRepository : CartRepositoryInterface {

    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository

    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance()

    /**
     * Only setProducts writes this. It updates at once, while the LiveData catches up later
     * through postValue.
     */
    override var products: List<CartItem> = emptyList()
        private set

    private val productsMutableLiveData = MutableLiveData<List<CartItem>>(emptyList())
    override val productsLiveData: LiveData<List<CartItem>> = productsMutableLiveData

    /**
     * Sums counts, not lines: two lines with counts 2 and 3 give 5.
     */
    override val itemsCountLiveData: LiveData<Int> = productsLiveData.map { items -> items.sumOf { it.count } }

    override val subtotalLiveData: LiveData<BigDecimal> = productsLiveData.map(::subtotal)

    /**
     * The property products already compiles to getProducts, so this function is given another JVM
     * name to avoid a clash.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("productsOf")
    override fun getProducts(): List<CartItem> = products

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("productsLiveDataOf")
    override fun getProductsLiveData(): LiveData<List<CartItem>> = productsLiveData

    override fun setProducts(products: List<CartItem>) {
        this.products = products
        productsMutableLiveData.postValue(products)
    }

    override suspend fun addItems(items: List<CartItem>) {
        val updated = products.map { it.copy() }.toMutableList()
        // A line matches only when both the variant id and the attributes are the same. A match
        // gains the added count, and anything else is appended.
        items.forEach { item ->
            updated.find { it.variant.id == item.variant.id && it.attributes == item.attributes }
                ?.let { it.count += item.count }
                ?: updated.add(item)
        }
        // The items change here only once the store has taken them.
        checkoutRepository.fetchCheckout(updated)
        setProducts(updated)
    }

    override suspend fun addItemCount(
        item: CartItem,
        cartAnalyticsParams: CartAnalyticsParams,
        discountCoroutineExceptionHandler: CoroutineExceptionHandler
    ) = changeCount(item, 1, cartAnalyticsParams, discountCoroutineExceptionHandler)

    override suspend fun decreaseItemCount(
        item: CartItem,
        cartAnalyticsParams: CartAnalyticsParams,
        discountCoroutineExceptionHandler: CoroutineExceptionHandler
    ) = changeCount(item, -1, cartAnalyticsParams, discountCoroutineExceptionHandler)

    override suspend fun removeItem(
        item: CartItem,
        discountCoroutineExceptionHandler: CoroutineExceptionHandler,
        cartAnalyticsParams: CartAnalyticsParams
    ) = changeCount(item, -item.count, cartAnalyticsParams, discountCoroutineExceptionHandler)

    /**
     * Applies change to matching lines and drops any line that reaches zero or less. A count of 1
     * with a change of -1 removes the line, which is how removeItem works by passing -count.
     */
    private suspend fun changeCount(
        item: CartItem,
        change: Int,
        cartAnalyticsParams: CartAnalyticsParams,
        discountCoroutineExceptionHandler: CoroutineExceptionHandler
    ) {
        val updated = products.map { it.copy() }
            .onEach { if (it.variant.id == item.variant.id && it.attributes == item.attributes) it.count += change }
            .filter { it.count > 0 }
        // On failure the cart is left unchanged, no analytics is logged, and the error goes to the
        // given handler instead of propagating.
        try {
            checkoutRepository.fetchCheckout(updated)
            setProducts(updated)
            analyticsHelper.logCartUpdated(item, change, cartAnalyticsParams)
        } catch (e: Exception) {
            discountCoroutineExceptionHandler.handleException(currentCoroutineContext(), e)
        }
    }

    /**
     * Taken from the first item's variant price, so an empty cart gives null.
     */
    override fun currency(): String? = products.firstOrNull()?.variant?.price?.currencyCode?.name

    /**
     * Only discounts marked applicable count, and a null value counts as zero. A subtotal of 50
     * with an applicable 10 and an inapplicable 5 gives 40.
     */
    override fun getDiscountSubtotal(): BigDecimal =
        subtotal(products) - checkoutRepository.getAppliedDiscounts()
            .filter { it.applicable == true }
            .sumOf { it.value ?: BigDecimal.ZERO }

    /**
     * The quote id of the first route protection line, or null when there is no such line.
     */
    override val orderProtectionQuoteId: String?
        get() = products.firstOrNull { it.isRouteProtection }?.attributes?.get(CartItem.ROUTE_QUOTE_ATTRIBUTE)

    /**
     * Keeps items whose availableForSale is true or null and clears their line ids. It then calls
     * checkoutRepository.clear and syncs the kept items as a fresh cart.
     */
    override suspend fun initCart() {
        val available = products.filter { it.variant.availableForSale != false }.map { it.copy().apply { lineId = null } }
        checkoutRepository.clear()
        checkoutRepository.fetchCheckout(available)
        setProducts(available)
    }

    /**
     * An empty cart is not sent, so an empty local cart leaves the store cart untouched.
     */
    override suspend fun mergeWithSyncedCart() {
        if (products.isNotEmpty()) checkoutRepository.fetchCheckout(products)
    }

    /**
     * Price times count, summed over lines: 12.50 × 2 plus 5.00 × 1 gives 30.00.
     */
    private fun subtotal(items: List<CartItem>): BigDecimal = items.sumOf { it.price * it.count.toBigDecimal() }

    /**
     * Carries over the fields the constructor does not take, so line ids, favourite state and
     * subscription state survive. Count changes then touch only the copies, not the published
     * items.
     */
    private fun CartItem.copy() = CartItem(product, variant, count, attributes).also {
        it.lineId = lineId
        it.mutableAttributes = mutableAttributes
        it.isFavorited = isFavorited
        it.subscriptionProduct = subscriptionProduct
    }
}
