/*
 * Keeps one Storefront cart in memory and mirrors the app's cart items onto it. fetchCheckout
 * removes, updates and adds lines, then gives new items their line ids. Every store reply passes
 * through onCartUpdated, which replaces the cart, rebuilds checkout (keeping its email and
 * shipping address), and posts the payment due and the applicable codes. Gift cards, email and
 * shipping address go to a separate store checkout instead, created on first need from
 * CartRepository.products and cached in storeCheckoutId. All of this state is shared by the
 * singleton until clear resets it.
 */
package co.belvirex.app.utils.repositories.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import co.belvirex.app.R
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutAddress
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.utils.dataSources.shopify.cart.ShopifyCartDataSource
import co.belvirex.app.utils.dataSources.shopify.checkout.CheckoutQueries
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.exceptions.CheckoutCreationException
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import java.math.BigDecimal

/**
 * The checkout of the app's cart, kept in a Storefront cart: its lines, discount codes and totals.
 */
object CheckoutRepository : CheckoutRepositoryInterface {

    /**
     * The last cart the store returned; null until an item or a code creates one, and again after
     * clear.
     */
    private var cart: Storefront.Cart? = null

    /**
     * Set together with cart in onCartUpdated. It is also replaced by setCompletedCheckout,
     * updateEmail and updateShippingAddress.
     */
    override var checkout: Checkout? = null
        private set

    override val isShopifyCartDataSource: Boolean = true

    private val paymentDueCurrencyMutableLiveData = MutableLiveData<String>()
    override val paymentDueCurrencyLiveData: LiveData<String> = paymentDueCurrencyMutableLiveData

    private val discountCodesMutableLiveData = MutableLiveData<List<String>>(emptyList())
    override val discountCodesLiveData: LiveData<List<String>> = discountCodesMutableLiveData

    /**
     * True once at least one applicable code has been posted; it follows discountCodesLiveData, so
     * it updates after each onCartUpdated.
     */
    override val hasDiscountLiveData: LiveData<Boolean> = discountCodesLiveData.map { it.isNotEmpty() }

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("paymentDueCurrencyLiveDataOf")
    override fun getPaymentDueCurrencyLiveData(): LiveData<String> = paymentDueCurrencyLiveData

    /**
     * With no cart and no items nothing is created, and the current checkout is returned as it is.
     * Example: the cart holds line A ×2 and line B ×1, and the items are A with count 3 plus one
     * item without a line. That gives removeLines([B]), then updateLines([A]) since 2 ≠ 3, then
     * addLines([new]). Each call starts from the cart the previous one returned.
     */
    override suspend fun fetchCheckout(cartItems: List<CartItem>): Checkout? {
        var updated = cart
        if (updated == null) {
            if (cartItems.isEmpty()) return checkout
            updated = ShopifyCartDataSource.createCart(cartItems, emptyList())
        } else {
            // Keys are the ids as strings, so they compare directly with CartItem.lineId.
            val lineQuantities = updated.lines.edges.associate { it.node.id.toString() to it.node.quantity }
            val keptLineIds = cartItems.mapNotNull { it.lineId }.toSet()
            val removed = lineQuantities.keys.filter { it !in keptLineIds }
            if (removed.isNotEmpty()) {
                updated = ShopifyCartDataSource.removeLines(updated.id, removed.map { ID(it) })
            }
            val (linked, new) = cartItems.partition { it.lineId != null }
            // An item whose lineId is not among the cart's lines also counts as changed, because
            // the lookup gives null.
            val changed = linked.filter { lineQuantities[it.lineId] != it.count }
            if (changed.isNotEmpty()) updated = ShopifyCartDataSource.updateLines(updated.id, changed)
            if (new.isNotEmpty()) updated = ShopifyCartDataSource.addLines(updated.id, new)
        }
        // Runs after all mutations, so the lines just added can be handed to the new items.
        linkLines(cartItems, updated)
        onCartUpdated(updated)
        return checkout
    }

    override suspend fun fetchCheckout(checkoutId: String?, cartItems: List<CartItem>): Checkout? =
        fetchCheckout(cartItems)

    override suspend fun applyDiscount(codes: List<String>) {
        val current = cart
        // With no cart yet, a cart holding only the codes is created.
        val updated = if (current == null) {
            ShopifyCartDataSource.createCart(emptyList(), codes)
        } else {
            // Only codes that apply now are resent, so a code that did not apply drops off the
            // cart. Example: applied [SAVE10] plus codes [SAVE10, SHIP] sends [SAVE10, SHIP];
            // distinct is case-sensitive.
            val applied = current.discountCodes.filter { it.applicable }.map { it.code }
            ShopifyCartDataSource.updateDiscountCodes(current.id, (applied + codes).distinct())
        }
        // The cart is stored before the check below, so the cart and its LiveData stay updated
        // even when the call then throws.
        onCartUpdated(updated)
        // The store keeps a code that does not apply, marked as not applicable.
        if (codes.any { code -> updated.discountCodes.none { it.code.equals(code, ignoreCase = true) && it.applicable } }) {
            throw UserException(errorMessageResource = R.string.cart_update_error_discount)
        }
    }

    /**
     * Unlike applyDiscount, this resends the non-applicable codes too; only the given code is
     * dropped, matched ignoring case. Without a cart it does nothing.
     */
    override suspend fun removeDiscount(code: String) {
        val current = cart ?: return
        val codes = current.discountCodes.map { it.code }.filterNot { it.equals(code, ignoreCase = true) }
        onCartUpdated(ShopifyCartDataSource.updateDiscountCodes(current.id, codes))
    }

    override fun getAppliedDiscounts(): List<Discount> {
        val current = cart ?: return emptyList()
        // Only code allocations count, summed per upper-cased code. Example: "save10" allocations
        // of 2.00 and 3.50 give SAVE10 → 5.50, and a code with no allocation gets a null value.
        val amounts = current.discountAllocations.orEmpty()
            .filterIsInstance<Storefront.CartCodeDiscountAllocation>()
            .groupBy { it.code.uppercase() }
            .mapValues { (_, allocations) -> allocations.sumOf { BigDecimal(it.discountedAmount.amount) } }
        return current.discountCodes.map {
            Discount.CodeDiscount(code = it.code, value = amounts[it.code.uppercase()], applicable = it.applicable)
        }
    }

    /**
     * Values are posted, so observers and .value reads see the reset only once the main thread
     * runs; the payment-due LiveData keeps its last value.
     */
    override fun clear() {
        cart = null
        checkout = null
        discountCodesMutableLiveData.postValue(emptyList())
        storeCheckoutId = null
        shippingAddressMutableLiveData.postValue(null)
        billingAddressMutableLiveData.postValue(null)
        giftCardsValue = BigDecimal.ZERO
        giftCardMessageMutableLiveData.postValue(null)
    }

    private val giftCardMessageMutableLiveData = MutableLiveData<String?>(null)
    override val giftCardMessageLiveData: LiveData<String?> = giftCardMessageMutableLiveData

    // The store's cart has no checkout queue, so a checkout is never throttled.
    override val isCheckoutBeingThrottledLiveData: LiveData<Boolean> = MutableLiveData(false)

    override val checkoutUpdateErrorLiveEvent = SingleLiveEvent<UserException>()

    private val checkoutLoadingMutableLiveData = MutableLiveData<CheckoutLoadingState>()
    override val checkoutLoadingLiveData: LiveData<CheckoutLoadingState> = checkoutLoadingMutableLiveData

    override val checkoutCreatedEvent = SingleLiveEvent<Unit>()

    // The store's cart takes no gift card: a card is applied to the store checkout of the cart's lines,
    // and what the applied cards hold comes off the payment due. A Storefront card has no PIN.
    private var giftCardsValue = BigDecimal.ZERO

    /**
     * The PIN is not used. The first card creates the store checkout through storeCheckoutId().
     */
    override suspend fun applyGiftCard(giftCardNumber: String, giftCardPin: String) {
        val applied = ShopifyHelper.performMutation(CheckoutQueries.giftCardQuery(giftCardNumber, storeCheckoutId()))
            .checkoutGiftCardsAppend.checkoutOrThrow().appliedGiftCards
        // Before the checkout completes, a card's balance is what it keeps after the amount it pays.
        giftCardsValue = applied.sumOf { BigDecimal(it.balance.amount) + BigDecimal(it.amountUsed.amount) }
        // Shows the last characters of the last card the store lists.
        giftCardMessageMutableLiveData.postValue(applied.last().lastCharacters)
        // Recomputes the payment due with the new card total; without a cart it changes when the
        // next cart arrives.
        cart?.let(::onCartUpdated)
    }

    /**
     * Posts Loading, then Failed and a rethrow on any exception, or Complete with the checkout and
     * a one-shot event on success.
     */
    override suspend fun checkout(customAttributes: HashMap<String, String>?): Checkout {
        checkoutLoadingMutableLiveData.postValue(CheckoutLoadingState.Loading)
        try {
            fetchCheckout(CartRepository.products)
            // Still null after the sync only when CartRepository.products was empty and no cart
            // existed.
            val current = cart ?: throw CheckoutCreationException.GenericException()
            if (!customAttributes.isNullOrEmpty()) {
                // Given attributes replace the cart's values for the same keys.
                val attributes = current.attributes.orEmpty().associate { it.key to it.value } + customAttributes
                onCartUpdated(ShopifyCartDataSource.updateAttributes(current.id, attributes))
            }
        } catch (e: Exception) {
            checkoutLoadingMutableLiveData.postValue(CheckoutLoadingState.Failed)
            throw e
        }
        checkoutLoadingMutableLiveData.postValue(CheckoutLoadingState.Complete(checkout))
        checkoutCreatedEvent.postCall()
        // cart is only set in onCartUpdated, which sets checkout in the same step, so a cart here
        // means checkout is set.
        return checkout!!
    }

    override fun cancelCheckoutCreation() = Unit

    override suspend fun setCartAttributes(attributes: Map<String, String>) {
        val current = cart ?: return
        // Example: {a=1, b=2} with {b=3} sends {a=1, b=3}. Without a cart it does nothing.
        val merged = current.attributes.orEmpty().associate { it.key to it.value } + attributes
        onCartUpdated(ShopifyCartDataSource.updateAttributes(current.id, merged))
    }

    override suspend fun updateBuyerIdentity(customerAccessToken: String) {
        // Without a cart nothing is sent, so a sign-in before the first cart sets no buyer.
        val current = cart ?: return
        onCartUpdated(ShopifyCartDataSource.updateBuyerIdentity(current.id, customerAccessToken))
    }

    override val checkoutFinishedLiveEvent = SingleLiveEvent<Unit>()

    // Shopify's checkout ends on ".../thank-you" (".../thank_you" in its older checkout).
    override val thanksMessage = "thank"

    // A Storefront cart holds no completion to poll: the checkout's thank-you page, or the checkout
    // sheet's completed event, tells the app that the order is placed.
    override suspend fun pollCheckoutForCompletion() = Unit

    /**
     * The next onCartUpdated replaces it, keeping only its email and shipping address.
     */
    override fun setCompletedCheckout(checkout: Checkout) {
        this.checkout = checkout
    }

    // The gift cards, addresses and email go on the store's checkout for the cart's lines, made on the
    // first of them; the Storefront API takes no billing address before payment, so it is kept here.
    private var storeCheckoutId: ID? = null

    private val shippingAddressMutableLiveData = MutableLiveData<CheckoutAddress>()
    override val shippingAddressLiveData: LiveData<CheckoutAddress> = shippingAddressMutableLiveData

    private val billingAddressMutableLiveData = MutableLiveData<CheckoutAddress>()
    override val billingAddressLiveData: LiveData<CheckoutAddress> = billingAddressMutableLiveData

    override fun updateBillingAddress(address: CheckoutAddress?) {
        // Uses setValue, so it must run on the main thread; the address stays in the app and is
        // never sent to the store.
        billingAddressMutableLiveData.value = address
    }

    /**
     * Reads .value; right after updateShippingAddress posts an address, this can still compare
     * against the previous one.
     */
    override fun isBillingEqualsShipping(): Boolean = billingAddressLiveData.value == shippingAddressLiveData.value

    override suspend fun updateEmail(email: String) {
        val updated = ShopifyHelper.performMutation(CheckoutQueries.updateCheckoutQuery(storeCheckoutId(), email))
            .checkoutEmailUpdateV2.checkoutOrThrow()
        // The email lives on checkout, and onCartUpdated carries it into each new checkout.
        checkout = (checkout ?: Checkout()).copy(email = updated.email)
    }

    override suspend fun updateShippingAddress(address: CheckoutAddress): Checkout {
        ShopifyHelper.performMutation(CheckoutQueries.updateCheckoutQuery(storeCheckoutId(), address))
            .checkoutShippingAddressUpdateV2.checkoutOrThrow()
        shippingAddressMutableLiveData.postValue(address)
        // Stored only after the store accepted the address; checkoutOrThrow throws first
        // otherwise.
        return (checkout ?: Checkout()).copy(shippingAddress = address).also { checkout = it }
    }

    override fun validateShippingCountry(countryCode: String): ShippingFieldValidation {
        val shopCountry = BelvirexConfiguration.shop?.defaultCountry?.isoCode
        // With no default country known every country passes; the match ignores case.
        return if (shopCountry == null || countryCode.equals(shopCountry, ignoreCase = true)) ShippingFieldValidation.Valid
        else ShippingFieldValidation.Invalid(R.string.address_unsupported_country)
    }

    /**
     * The store checkout takes the cart's lines only when it is created here. Later cart changes
     * do not reach it until clear drops the id.
     */
    private suspend fun storeCheckoutId(): ID = storeCheckoutId ?: run {
        val input = Storefront.CheckoutCreateInput().apply {
            lineItems = CartRepository.products.map { Storefront.CheckoutLineItemInput(it.count, it.variant.id) }
        }
        ShopifyHelper.performMutation(CheckoutQueries.createCheckoutQuery(input)).checkoutCreate.checkoutOrThrow().id
    }.also { storeCheckoutId = it }

    private fun Storefront.CheckoutPayload.checkoutOrThrow(): Storefront.Checkout {
        // Only the first user error is reported; a reply with no errors and no checkout throws a
        // UserException without a message.
        checkoutUserErrors?.firstOrNull()?.let { throw UserException(serverDefinedErrorMessage = it.message) }
        return checkout ?: throw UserException()
    }

    /** Gives each item without a line the line of its variant that no other item has. */
    private fun linkLines(cartItems: List<CartItem>, cart: Storefront.Cart) {
        // Starts from lines already held by items, so a line is never given twice. Example: two
        // unlinked items of variant V and two V lines get one line each; with one V line the
        // second item stays unlinked.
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

    /**
     * Called with every cart the store returns, so cart, checkout and the posted values always
     * describe the same reply.
     */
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
        // Example: total 80.00 with 30.00 of gift cards posts 50.00. With 100.00 of cards, min
        // caps the deduction at 80.00 and posts 0.00.
        updated.cost.totalAmount.let {
            val total = BigDecimal(it.amount)
            paymentDueCurrencyMutableLiveData.postValue(
                MultiCurrencyRepository.formatCurrency(total - giftCardsValue.min(total), it.currencyCode.name)
            )
        }
        // Non-applicable codes stay on the cart but are left out here.
        discountCodesMutableLiveData.postValue(updated.discountCodes.filter { it.applicable }.map { it.code })
    }
}
