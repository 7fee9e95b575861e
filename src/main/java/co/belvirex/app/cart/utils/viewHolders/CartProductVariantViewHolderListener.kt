/*
 * Combines the item-count and item-click callbacks into the single listener type that
 * CartProductVariantViewHolder takes.
 */
package co.belvirex.app.cart.utils.viewHolders

import co.belvirex.app.cart.utils.listeners.ItemCountListener
import co.belvirex.app.utils.listeners.ItemsClickListener

interface CartProductVariantViewHolderListener : ItemCountListener, ItemsClickListener
