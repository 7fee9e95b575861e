/*
 * The operations the cart uses on the order protection line: build it from a quote, add it, and
 * remove a given line.
 */
package co.belvirex.app.cart.domain.usecases

import co.belvirex.app.models.app.ObjectResult
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.cart.OrderProtectionQuote

interface OrderProtectionUseCasesInterface {
    /** The cart line that carries [quote]'s premium. */
    suspend fun findRouteAsProduct(quote: OrderProtectionQuote): ObjectResult<CartItem>
    suspend fun addRouteAsProduct(item: CartItem)
    suspend fun deleteFromProducts(item: CartItem)
}
