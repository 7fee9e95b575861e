/*
 * Rebuilds the tag row on each bind. The item view itself is the container, and each tag gets a
 * fresh ProductTagViewHolder whose view is added in list order.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.R
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductTagsViewItem
import co.belvirex.app.productdetails.utils.viewHolders.ProductTagViewHolder
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import com.belvirex.tracker.events.CollectionViewSource

/**
 * The product's tags in a row; a tag that names a collection opens its list.
 */
class ProductTagsViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener
) : PDPBlockViewHolder(parent, R.layout.item_block_product_tags) {

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? ProductTagsViewItem ?: return
        val row = itemView as ViewGroup
        // Clearing first keeps the tags of a previous block from staying when the holder is
        // reused.
        row.removeAllViews()
        item.tags.forEach { tag ->
            val tagView = ProductTagViewHolder(row).apply { bind(tag) }.itemView
            // A tag without a collectionId gets no click listener.
            tag.collectionId?.let { id ->
                tagView.setSafeOnClickListener { listener.openProductsListActivity(id, CollectionViewSource.pdp_product_tag) }
            }
            row.addView(tagView)
        }
    }
}
