package co.belvirex.app.models.checkout

/**
 * The checkout of the current cart (or the completed order): its id, the buyer's email and the raw id
 * of the cart it was made from.
 */
data class Checkout(
    val id: String? = null,
    val email: String? = null,
    val cartRawId: String? = null,
    val webUrl: String? = null,
    val applicableDiscountCodes: List<String> = emptyList(),
    val shippingAddress: CheckoutAddress? = null
)
