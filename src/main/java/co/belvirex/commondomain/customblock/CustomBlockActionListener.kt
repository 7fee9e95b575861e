/*
 * Callbacks a custom block raises toward its host screen: loading state, a size multiplier,
 * opening products and collections, cart additions, toasts and discount changes. Each is tagged
 * with the block's id, so one listener can serve several blocks.
 */
package co.belvirex.commondomain.customblock

import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.pokos.cart.AddToCartItem

/**
 * What a custom block asks of the screen that shows it.
 */
interface CustomBlockActionListener {
    fun onLoading(blockId: String, loading: Boolean)
    fun onMultiplier(blockId: String, multiplier: Float)
    fun onProductOpen(blockId: String, productRawId: String, variantRawId: String?, newActivity: Boolean)
    fun onCartAdd(blockId: String, cartItems: List<AddToCartItem>)
    fun onToast(blockId: String, message: String, messageType: ToastType)
    fun onCollectionOpen(blockId: String, collectionRawId: String)
    fun onApplyDiscount(blockId: String, discountCode: String)
    fun onRemoveDiscounts(blockId: String)
}
