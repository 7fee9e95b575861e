/*
 * Turns a list of product details blocks into rows. The blocks setter drops any block whose view
 * type has no factory in viewHolders, so getItemViewType and onCreateViewHolder only ever see
 * types the map holds. Binding goes through PDPBlockViewHolder.bind. changeMultiplier sends a
 * PDPPayload that only holders implementing PDPPayloadHandler apply in place. Holders that
 * implement AttachedToWindowListener are told when they enter and leave the window.
 */
package co.belvirex.app.productdetails.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.productdetails.utils.viewHolders.blocks.CustomBlockViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.GalleryViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.PDPPayloadHandler
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.app.productdetails.utils.viewHolders.blocks.PDPBlockViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.PaymentViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.ProductDescriptionViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.ProductInfoViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.ProductTagsViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.VariantSelectionInlineViewHolder

/**
 * The product details blocks, each in the view holder of its view type; a block of a type with no
 * view holder here is left out.
 */
class ProductDetailsAdapter(
    private val listener: PDPStateListener,
    customBlockWebViewCache: CustomBlockWebViewCache,
    webChromeClientListener: WebChromeClientListener
) : RecyclerView.Adapter<PDPBlockViewHolder>() {

    /**
     * Factories keyed by PDPViewType.value. A type left out here, such as REVIEWS, is filtered out
     * of blocks and so never reaches onCreateViewHolder.
     */
    private val viewHolders: Map<Int, (ViewGroup) -> PDPBlockViewHolder> = mapOf(
        PDPViewType.GALLERY.value to { parent -> GalleryViewHolder(parent, listener) },
        PDPViewType.PRODUCT_INFO.value to { parent -> ProductInfoViewHolder(parent) },
        PDPViewType.VARIANT_INLINE.value to { parent -> VariantSelectionInlineViewHolder(parent, listener) },
        PDPViewType.PAYMENT.value to { parent -> PaymentViewHolder(parent, listener) },
        PDPViewType.PRODUCT_DESCRIPTION.value to { parent -> ProductDescriptionViewHolder(parent, listener) },
        PDPViewType.PRODUCT_TAGS.value to { parent -> ProductTagsViewHolder(parent, listener) },
        PDPViewType.CUSTOM_BLOCK.value to { parent -> CustomBlockViewHolder(parent, customBlockWebViewCache, listener, webChromeClientListener) },
    )

    var blocks: List<PDPBlockViewItem> = emptyList()
        set(value) {
            // This filter keeps getValue in onCreateViewHolder from throwing. For example, blocks
            // of types 0, 12 and 17 keep only 0 and 17, so positions count only the kept blocks.
            field = value.filter { it.viewType in viewHolders }
            // The whole list is redrawn on every assignment, even when the new list equals the old
            // one.
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int = blocks[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PDPBlockViewHolder =
        viewHolders.getValue(viewType)(parent)

    override fun onBindViewHolder(holder: PDPBlockViewHolder, position: Int) = holder.bind(blocks[position])

    override fun onBindViewHolder(holder: PDPBlockViewHolder, position: Int, payloads: MutableList<Any>) {
        val changes = payloads.filterIsInstance<PDPPayload>()
        // With no PDPPayload among the payloads, for example after a notifyItemChanged without a
        // payload, the holder gets a full bind. A holder that is not a PDPPayloadHandler gets null
        // from the cast, so the payload has no effect on it.
        if (changes.isEmpty()) holder.bind(blocks[position]) else changes.forEach { (holder as? PDPPayloadHandler)?.handlePayload(it) }
    }

    /** The block [blockId] takes its new height ratio in place. */
    fun changeMultiplier(blockId: String, multiplier: Float) {
        // An unknown id gives index -1, which takeIf turns into null, so nothing is notified. Only
        // the first block with that id is updated.
        blocks.indexOfFirst { it.id == blockId }.takeIf { it >= 0 }?.let { notifyItemChanged(it, PDPPayload.MultiplierChanged(multiplier)) }
    }

    /**
     * Only holders implementing AttachedToWindowListener react here and in
     * onViewDetachedFromWindow; others are left as they are.
     */
    override fun onViewAttachedToWindow(holder: PDPBlockViewHolder) {
        (holder as? AttachedToWindowListener)?.attach()
    }

    override fun onViewDetachedFromWindow(holder: PDPBlockViewHolder) {
        (holder as? AttachedToWindowListener)?.detach()
    }

    override fun getItemCount(): Int = blocks.size
}
