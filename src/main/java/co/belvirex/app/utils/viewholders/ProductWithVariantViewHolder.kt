package co.belvirex.app.utils.viewholders

import android.view.ViewGroup

import co.belvirex.app.utils.adapters.BaseProductCarouselItemViewHolder
import co.belvirex.app.utils.pokos.ProductWithVariantId

import com.bumptech.glide.RequestManager

// Extension of BaseProductCarouselItemViewHolder that sets up
// the variant view for the assigned product and variant.
class ProductWithVariantViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup
) : BaseProductCarouselItemViewHolder(glideManager, parent) {

    /**
     * Assigning a non-null item rebuilds the variant view; assigning null only clears the field
     * and leaves the views as they were.
     */
    var item: ProductWithVariantId? = null
        set(value) {
            field = value
            value?.let {
                setupVariantView(it.product, it.variantId)
            }
        }
}
