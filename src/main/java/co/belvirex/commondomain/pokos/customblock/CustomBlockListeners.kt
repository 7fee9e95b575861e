/*
 * Bundles the listeners a custom block needs: an action listener, a chrome-client listener and an
 * optional title listener. The secondary constructor takes a web-bridge action listener instead
 * and wraps it in an anonymous CustomBlockActionListener. Each overridden call passes through to
 * the bridge listener, except that cart additions are converted into CustomBlockCartItems. The two
 * action-listener interfaces share a name, so the bridge one is imported under an alias.
 */
package co.belvirex.commondomain.pokos.customblock

import co.belvirex.commondomain.customblock.CustomBlockActionListener
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.pokos.cart.AddToCartItem
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commonui.listeners.TitleListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.interfaces.CustomBlockActionListener as WebBridgeActionListener

/**
 * titleListener defaults to null, so the primary constructor can be called without one, while the
 * secondary constructor requires it.
 */
data class CustomBlockListeners(
    val customBlockActionListener: CustomBlockActionListener,
    val webChromeClientListener: WebChromeClientListener,
    val titleListener: TitleListener? = null,
) {
    /**
     * A web-bridge page's listeners: its cart lines come as [CustomBlockCartItem]s, and the page's
     * title goes to [titleListener].
     */
    constructor(
        webBridgeActionListener: WebBridgeActionListener,
        webChromeClientListener: WebChromeClientListener,
        titleListener: TitleListener,
    ) : this(
        object : CustomBlockActionListener {
            // These overrides pass blockId and the other arguments through unchanged and return
            // whatever the bridge listener returns.
            override fun onLoading(blockId: String, loading: Boolean) = webBridgeActionListener.onLoading(blockId, loading)
            override fun onMultiplier(blockId: String, multiplier: Float) = webBridgeActionListener.onMultiplier(blockId, multiplier)
            override fun onProductOpen(blockId: String, productRawId: String, variantRawId: String?, newActivity: Boolean) =
                webBridgeActionListener.onProductOpen(blockId, productRawId, variantRawId, newActivity)
            // Cart additions differ: the call goes to onAddCartItems, and each AddToCartItem is
            // rebuilt in list order.
            override fun onCartAdd(blockId: String, cartItems: List<AddToCartItem>) =
                webBridgeActionListener.onAddCartItems(blockId, cartItems.map {
                    // An empty selling-plan id becomes null, so "" gives null while "42" stays
                    // "42". The attributes list is passed as the same reference.
                    CustomBlockCartItem(it.variantRawId, it.quantity, it.attributes, it.sellingPlanRawId.ifEmpty { null })
                })
            override fun onToast(blockId: String, message: String, messageType: ToastType) = webBridgeActionListener.onToast(blockId, message, messageType)
            override fun onCollectionOpen(blockId: String, collectionRawId: String) = webBridgeActionListener.onCollectionOpen(blockId, collectionRawId)
            override fun onApplyDiscount(blockId: String, discountCode: String) = webBridgeActionListener.onApplyDiscount(blockId, discountCode)
            override fun onRemoveDiscounts(blockId: String) = webBridgeActionListener.onRemoveDiscounts(blockId)
        },
        webChromeClientListener,
        titleListener,
    )
}
