/*
 * AddFavoriteToCartActivity implements this and forwards each tapped row to its view model.
 */
package co.belvirex.app.cart.utils.listeners

import co.belvirex.app.cart.utils.pokos.AddFavoriteToCartViewItem

/** A tap on a favourite's row of the add-favourites-to-cart screen. */
interface AddFavoriteToCartListener {
    fun onItemClicked(item: AddFavoriteToCartViewItem)
}
