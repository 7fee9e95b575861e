package co.belvirex.app.utils.repositories.cart

import androidx.lifecycle.LiveData
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.pokos.UserException
import java.math.BigDecimal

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

    /** The cart's currency code; null while the cart is empty. */
    fun currency(): String?

    /** The subtotal less the discounts that apply. */
    fun getDiscountSubtotal(): BigDecimal
}
