/*
 * Click callbacks for taps on products, variants, quick-add, collections, search, product blocks
 * and web pages. Every method has an empty default body, so an implementer overrides only the
 * events it handles.
 */
package co.belvirex.app.utils.listeners

import android.view.View
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.commondomain.commerce.BelvirexCollection
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

interface ItemsClickListener {
    fun onProductClicked(productWithIntentParams: ProductWithIntentParams) {}
    /**
     * variantId defaults to null here, and collection does in onQuickAddClicked, so callers may
     * pass only the product.
     */
    fun onProductVariantClicked(product: Storefront.Product, variantId: String? = null) {}
    fun onQuickAddClicked(product: Storefront.Product, collection: BelvirexCollection? = null) {}
    fun onCollectionClicked(collection: BelvirexCollection, source: CollectionViewSource) {}
    fun onSearchClicked(view: View) {}
    fun onBlockWithProductClicked(productId: String?, source: ProductViewSource) {}
    fun onWebPageClick(url: String) {}
}
