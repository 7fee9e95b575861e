package co.belvirex.app.utils.repositories.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import co.belvirex.app.R
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.utils.dataSources.shopify.cart.ShopifyCartDataSource
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.exceptions.CheckoutCreationException
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import java.math.BigDecimal

/**
 * The checkout of the app's cart, kept in a Storefront cart: its lines, discount codes and totals.
 */
object CheckoutRepository : CheckoutRepositoryInterface {

    private var cart: Storefront.Cart? = null

    override var checkout: Checkout? = null
        private set

    override val isShopifyCartDataSource: Boolean = true

    private val paymentDueCurrencyMutableLiveData = MutableLiveData<String>()
    override val paymentDueCurrencyLiveData: LiveData<String> = paymentDueCurrencyMutableLiveData

    private val discountCodesMutableLiveData = MutableLiveData<List<String>>(emptyList())
    override val discountCodesLiveData: LiveData<List<String>> = discountCodesMutableLiveData

    override val hasDiscountLiveData: LiveData<Boolean> = discountCodesLiveData.map { it.isNotEmpty() }

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("paymentDueCurrencyLiveDataOf")
    override fun getPaymentDueCurrencyLiveData(): LiveData<String> = paymentDueCurrencyLiveData

    override suspend fun fetchCheckout(cartItems: List<CartItem>): Checkout? {
        var updated = cart
        if (updated == null) {
            if (cartItems.isEmpty()) return checkout
            updated = ShopifyCartDataSource.createCart(cartItems, emptyList())
        } else {
            val lineQuantities = updated.lines.edges.associate { it.node.id.toString() to it.node.quantity }
            val keptLineIds = cartItems.mapNotNull { it.lineId }.toSet()
            val removed = lineQuantities.keys.filter { it !in keptLineIds }
            if (removed.isNotEmpty()) {
                updated = ShopifyCartDataSource.removeLines(updated.id, removed.map { ID(it) })
            }
            val (linked, new) = cartItems.partition { it.lineId != null }
            val changed = linked.filter { lineQuantities[it.lineId] != it.count }
            if (changed.isNotEmpty()) updated = ShopifyCartDataSource.updateLines(updated.id, changed)
            if (new.isNotEmpty()) updated = ShopifyCartDataSource.addLines(updated.id, new)
        }
        linkLines(cartItems, updated)
        onCartUpdated(updated)
        return checkout
    }

    override suspend fun fetchCheckout(checkoutId: String?, cartItems: List<CartItem>): Checkout? =
        fetchCheckout(cartItems)

    override suspend fun applyDiscount(codes: List<String>) {
        val current = cart
        val updated = if (current == null) {
            ShopifyCartDataSource.createCart(emptyList(), codes)
        } else {
            val applied = current.discountCodes.filter { it.applicable }.map { it.code }
            ShopifyCartDataSource.updateDiscountCodes(current.id, (applied + codes).distinct())
        }
        onCartUpdated(updated)
        // The store keeps a code that does not apply, marked as not applicable.
        if (codes.any { code -> updated.discountCodes.none { it.code.equals(code, ignoreCase = true) && it.applicable } }) {
            throw UserException(errorMessageResource = R.string.cart_update_error_discount)
        }
    }

    override suspend fun removeDiscount(code: String) {
        val current = cart ?: return
        val codes = current.discountCodes.map { it.code }.filterNot { it.equals(code, ignoreCase = true) }
        onCartUpdated(ShopifyCartDataSource.updateDiscountCodes(current.id, codes))
    }

    override fun getAppliedDiscounts(): List<Discount> {
        val current = cart ?: return emptyList()
        val amounts = current.discountAllocations.orEmpty()
            .filterIsInstance<Storefront.CartCodeDiscountAllocation>()
            .groupBy { it.code.uppercase() }
            .mapValues { (_, allocations) -> allocations.sumOf { BigDecimal(it.discountedAmount.amount) } }
        return current.discountCodes.map {
            Discount.CodeDiscount(code = it.code, value = amounts[it.code.uppercase()], applicable = it.applicable)
        }
    }

    override fun clear() {
        cart = null
        checkout = null
        discountCodesMutableLiveData.postValue(emptyList())
    }

    private val giftCardMessageMutableLiveData = MutableLiveData<String?>()
    override val giftCardMessageLiveData: LiveData<String?> = giftCardMessageMutableLiveData

    // The store's cart has no checkout queue, so a checkout is never throttled.
    override val isCheckoutBeingThrottledLiveData: LiveData<Boolean> = MutableLiveData(false)

    override val checkoutUpdateErrorLiveEvent = SingleLiveEvent<UserException>()

    private val checkoutLoadingMutableLiveData = MutableLiveData<CheckoutLoadingState>()
    override val checkoutLoadingLiveData: LiveData<CheckoutLoadingState> = checkoutLoadingMutableLiveData

    override val checkoutCreatedEvent = SingleLiveEvent<Unit>()

    // Gift cards go through the gift card integration's own checkout, not through the store's cart.
    override suspend fun applyGiftCard(giftCardNumber: String, giftCardPin: String) {
        throw UserException(errorMessageResource = R.string.common_error_generic_gift_card)
    }

    override suspend fun checkout(customAttributes: HashMap<String, String>?): Checkout {
        checkoutLoadingMutableLiveData.postValue(CheckoutLoadingState.Loading)
        try {
            fetchCheckout(CartRepository.products)
            val current = cart ?: throw CheckoutCreationException.GenericException()
            if (!customAttributes.isNullOrEmpty()) {
                val attributes = current.attributes.orEmpty().associate { it.key to it.value } + customAttributes
                onCartUpdated(ShopifyCartDataSource.updateAttributes(current.id, attributes))
            }
        } catch (e: Exception) {
            checkoutLoadingMutableLiveData.postValue(CheckoutLoadingState.Failed)
            throw e
        }
        checkoutLoadingMutableLiveData.postValue(CheckoutLoadingState.Complete(checkout))
        checkoutCreatedEvent.postCall()
        return checkout!!
    }

    override fun cancelCheckoutCreation() = Unit

    override suspend fun setCartAttributes(attributes: Map<String, String>) {
        val current = cart ?: return
        val merged = current.attributes.orEmpty().associate { it.key to it.value } + attributes
        onCartUpdated(ShopifyCartDataSource.updateAttributes(current.id, merged))
    }

    override suspend fun updateBuyerIdentity(customerAccessToken: String) {
        val current = cart ?: return
        onCartUpdated(ShopifyCartDataSource.updateBuyerIdentity(current.id, customerAccessToken))
    }

    override val checkoutFinishedLiveEvent = SingleLiveEvent<Unit>()

    // Shopify's checkout ends on ".../thank-you" (".../thank_you" in its older checkout).
    override val thanksMessage = "thank"

    // A Storefront cart holds no completion to poll: the checkout's thank-you page, or the checkout
    // sheet's completed event, tells the app that the order is placed.
    override suspend fun pollCheckoutForCompletion() = Unit

    override fun setCompletedCheckout(checkout: Checkout) {
        this.checkout = checkout
    }

    /** Gives each item without a line the line of its variant that no other item has. */
    private fun linkLines(cartItems: List<CartItem>, cart: Storefront.Cart) {
        val taken = cartItems.mapNotNull { it.lineId }.toMutableSet()
        val lines = cart.lines.edges.map { it.node }
        cartItems.filter { it.lineId == null }.forEach { item ->
            lines.firstOrNull { line ->
                line.id.toString() !in taken && (line.merchandise as? Storefront.ProductVariant)?.id == item.variant.id
            }?.let { line ->
                item.lineId = line.id.toString()
                taken += line.id.toString()
            }
        }
    }

    private fun onCartUpdated(updated: Storefront.Cart) {
        cart = updated
        checkout = Checkout(
            id = updated.id.toString(),
            email = checkout?.email,
            cartRawId = RawIdHelper.rawId(updated),
            webUrl = updated.checkoutUrl,
            applicableDiscountCodes = updated.discountCodes.filter { it.applicable }.map { it.code },
            shippingAddress = checkout?.shippingAddress
        )
        updated.cost.totalAmount.let {
            paymentDueCurrencyMutableLiveData.postValue(
                MultiCurrencyRepository.formatCurrency(BigDecimal(it.amount), it.currencyCode.name)
            )
        }
        discountCodesMutableLiveData.postValue(updated.discountCodes.filter { it.applicable }.map { it.code })
    }
}
