/*
 * Called when the favourite button on a product is tapped.
 */
package co.belvirex.app.utils.listeners

import com.shopify.buy3.Storefront

interface FavoriteProductListener {
    /**
     * markAsFavorite is the state the favourite button turned to.
     */
    fun onFavoriteClicked(markAsFavorite: Boolean, product: Storefront.Product)
}
