package co.belvirex.app.utils.repositories.cart

import androidx.lifecycle.LiveData
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.pokos.UserException
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineExceptionHandler

interface CartRepositoryInterface {

    val products: List<CartItem>

    val productsLiveData: LiveData<List<CartItem>>

    /** How many pieces the cart holds, all lines together. */
    val itemsCountLiveData: LiveData<Int>

    /** The lines' prices times their counts, before discounts. */
    val subtotalLiveData: LiveData<BigDecimal>

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("productsOf")
    fun getProducts(): List<CartItem>

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("productsLiveDataOf")
    fun getProductsLiveData(): LiveData<List<CartItem>>

    /** Replaces the cart's items here, without changing the store's cart. */
    fun setProducts(products: List<CartItem>)

    /**
     * Adds [items] to the cart; an item of a variant already in the cart with the same attributes
     * adds to that line's count.
     * @throws UserException when the store refuses an item
     */
    suspend fun addItems(items: List<CartItem>)

    /**
     * One more of [item]'s line. A failure of the store's update goes to
     * [discountCoroutineExceptionHandler] and leaves the items as they were.
     */
    suspend fun addItemCount(
        item: CartItem,
        cartAnalyticsParams: CartAnalyticsParams,
        discountCoroutineExceptionHandler: CoroutineExceptionHandler
    )

    /** One fewer of [item]'s line; the last one removes the line. Failures as in [addItemCount]. */
    suspend fun decreaseItemCount(
        item: CartItem,
        cartAnalyticsParams: CartAnalyticsParams,
        discountCoroutineExceptionHandler: CoroutineExceptionHandler
    )

    /** Removes [item]'s line. Failures as in [addItemCount]. */
    suspend fun removeItem(
        item: CartItem,
        discountCoroutineExceptionHandler: CoroutineExceptionHandler,
        cartAnalyticsParams: CartAnalyticsParams
    )

    /** The cart's currency code; null while the cart is empty. */
    fun currency(): String?

    /** The subtotal less the discounts that apply. */
    fun getDiscountSubtotal(): BigDecimal

    /** After a sign-in: makes the store's cart again from the items here, for the signed-in customer. */
    suspend fun mergeWithSyncedCart()

    /** The order protection quote id of the protection line, when the cart has one. */
    val orderProtectionQuoteId: String?

    /** Syncs the cart afresh with the store, without the variants it no longer sells. */
    suspend fun initCart()
}
