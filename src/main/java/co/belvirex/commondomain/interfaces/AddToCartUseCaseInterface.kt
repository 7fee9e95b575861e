/*
 * Declares a suspending add-to-cart call that takes the items and where the add came from; @Throws
 * marks FetchFailedException as a possible failure.
 */
package co.belvirex.commondomain.interfaces

import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.pokos.cart.AddToCartItem
import com.belvirex.tracker.events.CartAddSource

interface AddToCartUseCaseInterface {

    @Throws(AsyncException.FetchFailedException::class)
    suspend operator fun invoke(
        items: List<AddToCartItem>,
        cartAddSource: CartAddSource
    )

}
