/*
 * Shows one product in search results with the search term highlighted in its title, and reports
 * taps to the click listener. Setting productSearchItem stores the item first and then runs
 * setupProductView, which reads that stored item for the title. The click handler also reads the
 * item when the tap happens, so it acts on whichever item is bound at that moment.
 */
package co.belvirex.app.search.utils.viewholders

import android.view.View
import android.view.ViewGroup
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.ItemProductSearchBinding
import co.belvirex.app.search.utils.pokos.ProductSearchItem
import co.belvirex.app.utils.adapters.ProductViewHolder
import co.belvirex.app.utils.extensions.setConstraintAspectRatio
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.strings.orBlank
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

class ProductSearchViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup,
    private val itemsClickListener: ItemsClickListener,
) : ProductViewHolder(glideManager, parent.inflate(R.layout.item_product_search)) {

    private val binding = ItemProductSearchBinding.bind(itemView)

    var productSearchItem: ProductSearchItem? = null
        set(value) {
            // The field must be assigned before setupProductView runs, because the override reads
            // it for the title. Assigning null clears the item but leaves the views as they were.
            field = value
            value?.let {
                setupProductView(it.product)
            }
        }

    init {
        // Registered once per holder, and a tap with no item bound does nothing.
        itemView.setSafeOnClickListener {
            productSearchItem?.let {
                itemsClickListener.onProductClicked(ProductWithIntentParams(it.product, it.source))
            }
        }
    }

    /**
     * A new map is built on each read.
     */
    override val viewsList: Map<String, View> get() = mutableMapOf(
        "itemPrice" to binding.itemPriceTextView,
        "image"     to binding.productImageImageView
    )

    override fun setupProductView(product: Storefront.Product) {
        super.setupProductView(product)
        // The title comes from the search item rather than the product, and is blank when no item
        // is set.
        binding.itemNameTextView.text = productSearchItem?.titleWithSearchTermHighlighted.orBlank()
    }

    override fun setImageAspectRatio() {
        // The ratio is set on the card's constraints, not directly on the image view.
        binding.cardView.setConstraintAspectRatio(cardDimenRatio)
    }
}
