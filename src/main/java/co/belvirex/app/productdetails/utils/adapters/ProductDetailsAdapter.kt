package co.belvirex.app.productdetails.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.viewHolders.blocks.GalleryViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.PDPBlockViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.PaymentViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.ProductDescriptionViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.ProductInfoViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.VariantSelectionInlineViewHolder

/**
 * The product details blocks, each in the view holder of its view type.
 */
class ProductDetailsAdapter(private val listener: PDPStateListener) : RecyclerView.Adapter<PDPBlockViewHolder>() {

    var blocks: List<PDPBlockViewItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int = blocks[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PDPBlockViewHolder =
        when (PDPViewType.values().first { it.value == viewType }) {
            PDPViewType.GALLERY -> GalleryViewHolder(parent, listener)
            PDPViewType.PRODUCT_INFO -> ProductInfoViewHolder(parent)
            PDPViewType.VARIANT_INLINE -> VariantSelectionInlineViewHolder(parent, listener)
            PDPViewType.PAYMENT -> PaymentViewHolder(parent, listener)
            PDPViewType.PRODUCT_DESCRIPTION -> ProductDescriptionViewHolder(parent, listener)
            else -> throw IllegalArgumentException("No view holder for view type $viewType")
        }

    override fun onBindViewHolder(holder: PDPBlockViewHolder, position: Int) = holder.bind(blocks[position])

    override fun getItemCount(): Int = blocks.size
}
