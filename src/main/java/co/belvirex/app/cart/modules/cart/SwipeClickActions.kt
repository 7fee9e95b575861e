/*
 * Handles a cart row's two swipe buttons by adapter position: one removes the row, the other
 * favourites it.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.cart.utils.sealeds.CartViewItem

/** Removes the swiped product row from the cart. */
class SwipeButtonClickAction(private val fragment: CartFragment) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        // An out-of-range position gives null. Rows other than product and gift-with-purchase
        // lines are ignored.
        when (val item = fragment.adapter.items().getOrNull(position)) {
            is CartViewItem.Product -> fragment.viewModel.onRemoveItemClicked(item.cartItem)
            is CartViewItem.GWPItem -> fragment.viewModel.onRemoveItemClicked(item.cartItem)
            else -> Unit
        }
    }
}

/** Adds the swiped product row to the wishlist, or takes it off. */
class SwipeFavoriteClickAction(private val fragment: CartFragment) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        fragment.viewModel.onFavoriteItemClicked(position)
    }
}
