/*
 * Callbacks from the cart UI for changing a line's quantity and for closing the cart.
 */
package co.belvirex.app.utils.listeners

import co.belvirex.app.models.cart.CartItem

interface CartListener {
    fun increaseItemCount(item: CartItem)
    fun decreaseItemCount(item: CartItem)
    fun onCloseCart()
}
