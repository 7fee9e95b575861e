/*
 * Declares the checkout contract that screens use. It exposes the current checkout, its payment
 * due, codes, addresses and loading state as LiveData and one-shot events. Suspend calls sync the
 * store's cart with the cart items, apply codes and gift cards, and set buyer data. The sync calls
 * and checkout(), which also posts the loading state, refresh the exposed values.
 */
package co.belvirex.app.utils.repositories.checkout

import androidx.lifecycle.LiveData
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutAddress
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.sealeds.CheckoutLoadingState

interface CheckoutRepositoryInterface {

    /**
     * The latest checkout built from the store's cart; null before any cart exists or after clear.
     */
    val checkout: Checkout?

    val isShopifyCartDataSource: Boolean

    /** What is left to pay, formatted in the cart's currency. */
    val paymentDueCurrencyLiveData: LiveData<String>

    /** The codes that apply to the cart. */
    val discountCodesLiveData: LiveData<List<String>>

    /**
     * True while discountCodesLiveData holds at least one code.
     */
    val hasDiscountLiveData: LiveData<Boolean>

    /**
     * The property already compiles to a getter of this name, so the function is renamed for the
     * JVM.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("paymentDueCurrencyLiveDataOf")
    fun getPaymentDueCurrencyLiveData(): LiveData<String>

    /**
     * Brings the store's cart in line with [cartItems] (creating it on the first item) and reads
     * its totals back. Each item gets the id of its cart line.
     * @throws UserException when the store refuses a line
     */
    suspend fun fetchCheckout(cartItems: List<CartItem>): Checkout?

    suspend fun fetchCheckout(checkoutId: String?, cartItems: List<CartItem>): Checkout?

    /**
     * Adds [codes] to the codes already applied.
     * @throws UserException when a code does not apply to the cart
     */
    suspend fun applyDiscount(codes: List<String>)

    /**
     * Drops [code] from the cart, matched ignoring case.
     */
    suspend fun removeDiscount(code: String)

    /** Every code on the cart, with what it takes off and whether it applies. */
    fun getAppliedDiscounts(): List<Discount>

    /**
     * Forgets the cart, checkout, codes, addresses and gift cards.
     */
    fun clear()

    /** The last four characters of the applied gift card. */
    val giftCardMessageLiveData: LiveData<String?>

    /**
     * True while the store holds the checkout back.
     */
    val isCheckoutBeingThrottledLiveData: LiveData<Boolean>

    /**
     * One-shot: each error reaches one observer once.
     */
    val checkoutUpdateErrorLiveEvent: SingleLiveEvent<UserException>

    /**
     * Loading, then Failed or Complete, around checkout().
     */
    val checkoutLoadingLiveData: LiveData<CheckoutLoadingState>

    /**
     * Fires after checkout() succeeds.
     */
    val checkoutCreatedEvent: SingleLiveEvent<Unit>

    /**
     * @throws UserException when the card does not apply
     */
    suspend fun applyGiftCard(giftCardNumber: String, giftCardPin: String)

    /** The checkout of the current cart, with [customAttributes] set on the cart. */
    suspend fun checkout(customAttributes: HashMap<String, String>? = null): Checkout

    /**
     * Stops a checkout creation that is under way.
     */
    fun cancelCheckoutCreation()

    /** Sets [attributes] on the current cart, over the values it had for the same keys. */
    suspend fun setCartAttributes(attributes: Map<String, String>)

    /** Makes the customer of [customerAccessToken] the current cart's buyer. */
    suspend fun updateBuyerIdentity(customerAccessToken: String)

    /** Fires once the checkout has been completed (the order is placed). */
    val checkoutFinishedLiveEvent: SingleLiveEvent<Unit>

    /** What the web checkout's address holds once it has reached the order's thank-you page. */
    val thanksMessage: String

    /** Watches the checkout until it completes. */
    suspend fun pollCheckoutForCompletion()

    /** Keeps the checkout that placed the order ([Checkout.id] is the order's). */
    fun setCompletedCheckout(checkout: Checkout)

    /**
     * The last address the store accepted through updateShippingAddress.
     */
    val shippingAddressLiveData: LiveData<CheckoutAddress>

    /** The address the buyer pays from; none until one is given. */
    val billingAddressLiveData: LiveData<CheckoutAddress>

    /**
     * Null clears the billing address.
     */
    fun updateBillingAddress(address: CheckoutAddress?)

    /** True while the billing address is the shipping address (or neither is given). */
    fun isBillingEqualsShipping(): Boolean

    /**
     * Sets the buyer's email on the store's checkout.
     * @throws UserException when the store refuses it
     */
    suspend fun updateEmail(email: String)

    /**
     * Sets the shipping address on the store's checkout.
     * @throws UserException when the store refuses it
     */
    suspend fun updateShippingAddress(address: CheckoutAddress): Checkout

    /** The checkout ships to the shop's country only. */
    fun validateShippingCountry(countryCode: String): ShippingFieldValidation
}
