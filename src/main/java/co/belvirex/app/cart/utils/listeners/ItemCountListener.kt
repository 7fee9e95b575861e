/*
 * Receives a cart line together with the count it was changed to.
 */
package co.belvirex.app.cart.utils.listeners

import co.belvirex.app.models.cart.CartItem

interface ItemCountListener {
    fun onItemCountChanged(item: CartItem, count: Int)
}
