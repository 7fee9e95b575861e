/*
 * A cart snapshot whose subtotal, currency, item list and discount strings all default to null, so
 * any subset can be supplied.
 */
package co.belvirex.commondomain.pokos.customblock

import java.math.BigDecimal

data class CustomBlockVariableCart(
    val subtotal: BigDecimal? = null,
    val currency: String? = null,
    val items: List<CustomBlockVariableCartItem>? = null,
    val discounts: List<String>? = null
) {
    companion object {
        const val CART_KEY = "cart"
    }
}
