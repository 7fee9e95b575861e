package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource

interface AddToCartFromCustomBlockUseCaseInterface {
    suspend operator fun invoke(items: List<CustomBlockCartItem>, source: CartAddSource, updateSource: CartUpdateSource)
}
