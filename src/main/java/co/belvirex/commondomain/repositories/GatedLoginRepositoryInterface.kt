package co.belvirex.commondomain.repositories

import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem

/**
 * Holds the cart lines a custom block asked for while sign-in was required, until the sign-in
 * either completes or is given up.
 */
interface GatedLoginRepositoryInterface {
    var customBlockPendingItems: List<CustomBlockCartItem>
    val gatedLoginComplete: Boolean
    fun clearPendingItems()
}
