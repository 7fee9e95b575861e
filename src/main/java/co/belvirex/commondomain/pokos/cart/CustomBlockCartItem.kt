package co.belvirex.commondomain.pokos.cart

/**
 * One cart line a web-bridge custom block asks to add or remove.
 */
data class CustomBlockCartItem(
    val variantId: String,
    val quantity: Int,
    val attributes: List<AddToCartItemAttribute>,
    val sellingPlanId: String?
)
