/*
 * Shows one custom block on the product details screen inside a web view that a shared
 * CustomBlockWebViewCache holds, keyed by the item's id. Binding sets the size multiplier and
 * hands the container, URL and CustomBlockListeners to the cache. The web content then calls back
 * into this holder as a CustomBlockActionListener. Each user action is logged to analytics with
 * the block's position and forwarded to PDPStateListener. Multiplier changes go out to the
 * listener as a state action and come back in through handlePayload. Attach and detach pass the
 * same id and listener object to the cache as the row enters and leaves the window.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.R
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.CustomBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.customblock.CustomBlockActionListener
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.pokos.cart.AddToCartItem
import co.belvirex.commondomain.pokos.customblock.CustomBlockListeners
import co.belvirex.commonui.databinding.ItemCustomBlockBinding
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.datamodel.helpers.RawIdHelper
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource

/**
 * View holder for a custom block on the PDP screen, rendered through a cached web view.
 */
class CustomBlockViewHolder(
    parent: ViewGroup,
    private val customBlockWebViewCache: CustomBlockWebViewCache,
    private val listener: PDPStateListener,
    webChromeClientListener: WebChromeClientListener
) : PDPBlockViewHolder(parent, R.layout.item_custom_block), PDPPayloadHandler, AttachedToWindowListener,
    CustomBlockActionListener, ViewHolderImpression {

    private val binding = ItemCustomBlockBinding.bind(itemView)
    /**
     * Wraps this holder as the action listener, and the same instance is passed to bind, attach
     * and detach.
     */
    private val customBlockListeners = CustomBlockListeners(this, webChromeClientListener)
    private val analytics: AnalyticsInterface = AnalyticsHelper.newInstance()

    override fun onItemChanged(block: PDPBlockViewItem) {
        // Items of any other block type are ignored, so the web view keeps whatever it last
        // showed.
        val item = block as? CustomBlockViewItem ?: return
        // A missing multiplier falls back to 1f, so an item with multiplier null is sized as if it
        // were 1.
        binding.customBlock.setMultiplier(item.multiplier ?: 1f)
        // Custom blocks on this screen are not hybrid pages.
        customBlockWebViewCache.bind(
            container = binding.customBlock,
            blockId = item.id,
            url = item.url,
            listener = customBlockListeners,
            hybridPage = false
        )
    }

    /**
     * The blockId argument is not read; the progress bar follows only the loading flag.
     */
    override fun onLoading(blockId: String, loading: Boolean) {
        binding.loadingProgressBar.setVisible(loading)
    }

    override fun onMultiplier(blockId: String, multiplier: Float) {
        // The view is not resized here; the new value is sent to screen state, and only
        // handlePayload changes the view.
        listener.onStateChanged(PDPAction.MultiplierChanged(blockId, multiplier))
    }

    override fun onProductOpen(
        blockId: String,
        productRawId: String,
        variantRawId: String?,
        newActivity: Boolean
    ) {
        // Callbacks read the bound item from viewItem rather than the blockId argument; with no
        // custom item bound, nothing is logged or opened.
        val item = viewItem as? CustomBlockViewItem ?: return

        // Analytics uses item.blockId, while the cache calls use item.id.
        analytics.logCustomBlockInteracted(
            customBlockId = item.blockId,
            customBlockUrl = item.url,
            blockPosition = bindingAdapterPosition,
            interactionType = CustomBlockInteractionType.product_viewed,
            location = CustomBlockLocation.pdp
        )
        // The source is fixed as pdp_custom_block, and newActivity is passed through unchanged.
        listener.openProductFromId(productRawId, variantRawId, ProductViewSource.pdp_custom_block, newActivity)
    }

    override fun onCartAdd(blockId: String, cartItems: List<AddToCartItem>) {
        // The interaction is logged before the cart items are handed on.
        val item = viewItem as? CustomBlockViewItem ?: return
        analytics.logCustomBlockInteracted(
            customBlockId = item.blockId,
            customBlockUrl = item.url,
            blockPosition = bindingAdapterPosition,
            interactionType = CustomBlockInteractionType.add_to_cart,
            location = CustomBlockLocation.pdp
        )
        listener.addToCart(cartItems)
    }

    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        // Toasts are forwarded without analytics and without checking what is bound.
        listener.showToast(message, messageType)
    }

    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        val item = viewItem as? CustomBlockViewItem ?: return
        analytics.logCustomBlockInteracted(
            customBlockId = item.blockId,
            customBlockUrl = item.url,
            blockPosition = bindingAdapterPosition,
            interactionType = CustomBlockInteractionType.collection_viewed,
            location = CustomBlockLocation.pdp
        )
        // The raw collection id is turned into a collection id by RawIdHelper before the list
        // screen opens.
        listener.openProductsListActivity(RawIdHelper.toCollectionId(collectionRawId), CollectionViewSource.pdp_custom_block)
    }

    override fun onApplyDiscount(blockId: String, discountCode: String) {
        val item = viewItem as? CustomBlockViewItem ?: return
        analytics.logCustomBlockInteracted(
            customBlockId = item.blockId,
            customBlockUrl = item.url,
            blockPosition = bindingAdapterPosition,
            interactionType = CustomBlockInteractionType.discount_applied,
            location = CustomBlockLocation.pdp
        )
        // The discount code is forwarded as received, after logging discount_applied.
        listener.applyDiscount(discountCode)
    }

    override fun onRemoveDiscounts(blockId: String) {
        val item = viewItem as? CustomBlockViewItem ?: return
        analytics.logCustomBlockInteracted(
            customBlockId = item.blockId,
            customBlockUrl = item.url,
            blockPosition = bindingAdapterPosition,
            interactionType = CustomBlockInteractionType.discounts_removed,
            location = CustomBlockLocation.pdp
        )
        // Removal takes no code and clears discounts through the listener.
        listener.removeDiscounts()
    }

    override fun handlePayload(payload: PDPPayload) {
        // Only multiplier payloads are handled; any other PDPPayload is ignored here.
        if (payload is PDPPayload.MultiplierChanged) {
            binding.customBlock.setMultiplier(payload.multiplier)
        }
    }

    override fun attach() {
        // Returns early when no custom item is bound, so the cache is not called.
        val item = viewItem as? CustomBlockViewItem ?: return
        customBlockWebViewCache.attach(
            blockId = item.id,
            listener = customBlockListeners
        )
    }

    override fun detach() {
        val item = viewItem as? CustomBlockViewItem ?: return
        // Passes the same id and listener as attach, so a detach undoes the matching attach.
        customBlockWebViewCache.detach(item.id, customBlockListeners)
    }

    /**
     * Records a view event with the same id, URL, position and location as the interaction events,
     * without an interaction type.
     */
    override fun logImpression() {
        val item = viewItem as? CustomBlockViewItem ?: return
        analytics.logCustomBlockViewed(
            customBlockId = item.blockId,
            customBlockUrl = item.url,
            blockPosition = bindingAdapterPosition,
            location = CustomBlockLocation.pdp
        )
    }
}
