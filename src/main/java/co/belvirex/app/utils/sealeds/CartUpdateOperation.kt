/*
 * Holds the result of a cart update; both outcomes carry the resulting cart items, and a failure
 * also carries a UserException.
 */
package co.belvirex.app.utils.sealeds

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.pokos.UserException

sealed class CartUpdateOperation {
    data class Success(val updatedCartItems: List<CartItem>) : CartUpdateOperation()
    data class Failure(val updatedCartItems: List<CartItem>, val userException: UserException): CartUpdateOperation()
}
