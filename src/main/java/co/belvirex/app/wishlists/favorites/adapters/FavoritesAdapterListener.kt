/*
 * Callbacks the favourites adapter sends back for row taps, share taps and reaching the end of the
 * list.
 */
package co.belvirex.app.wishlists.favorites.adapters

import co.belvirex.app.utils.pokos.ProductWithVariantId

interface FavoritesAdapterListener {
    fun onItemClicked(item: ProductWithVariantId)
    fun onShareClicked()
}

interface FavoritesScrollListener {
    /** The last row was shown: time for the next page. */
    fun onListBottomReached()
}
