/*
 * Everything the cart list reports: count changes, item taps, the empty cart's button, and the
 * order protection row's learn-more and toggle.
 */
package co.belvirex.app.cart.utils.adapters

import co.belvirex.app.cart.utils.viewHolders.EmptyCartViewHolderListener
import co.belvirex.app.utils.listeners.CartListener
import co.belvirex.app.utils.listeners.ItemsClickListener

interface CartViewItemsAdapterListener : CartListener, ItemsClickListener, EmptyCartViewHolderListener {
    fun onLearnMoreClick()
    fun toggleOrderProtection(isChecked: Boolean)
}
