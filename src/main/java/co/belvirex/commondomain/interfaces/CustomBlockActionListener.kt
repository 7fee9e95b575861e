package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem

/**
 * What a web-bridge page's custom block asks of the screen that shows it. Unlike the cart and
 * product custom blocks, it adds and removes cart lines and can ask for sign-in.
 */
interface CustomBlockActionListener {
    fun onLoading(blockId: String, loading: Boolean)
    fun onMultiplier(blockId: String, multiplier: Float)
    fun onProductOpen(blockId: String, productRawId: String, variantRawId: String?, newActivity: Boolean)
    fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>)
    fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>)
    fun onToast(blockId: String, message: String, messageType: ToastType)
    fun onCollectionOpen(blockId: String, collectionRawId: String)
    fun onApplyDiscount(blockId: String, discountCode: String)
    fun onRemoveDiscounts(blockId: String)

    /**
     * Opens sign-in (or sign-up when [isCreate]) and gives the callback whether it succeeded.
     */
    suspend fun openAuthenticationFlow(isCreate: Boolean, callback: (Boolean) -> Unit)

    suspend fun onUpdateCartNote(blockId: String, note: String)

    suspend fun onUpdateCartAttributes(blockId: String, attributes: List<Pair<String, String>>)
}
