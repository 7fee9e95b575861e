/*
 * Turns a product row's taps into ItemsClickListener calls. A product tap passes on only the
 * product, the source, the collection, the shown variant's raw id and the position, wrapped in
 * ProductWithIntentParams. A quick-add tap passes on only the product.
 */
package co.belvirex.app.utils.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.datamodel.helpers.RawIdHelper
import com.belvirex.tracker.events.ProductViewSource
import com.shopify.buy3.Storefront

/**
 * A product row was tapped: the listener gets the product with the variant the row shows, its
 * collection and its position.
 */
fun ItemsClickListener.onProductClick(
    product: Storefront.Product,
    extensions: Map<String, Any>?,
    collection: BelvirexCollection?,
    productWithVariant: ProductWithVariant,
    imageView: ImageView,
    collectionImageTag: String?,
    badgeList: View?,
    sourceOfProductView: ProductViewSource?,
    adapterPosition: Int?,
    showBadges: Boolean,
) {
    // The source falls back to collections_page when none is given. variantRawId is null when
    // productWithVariant has no variant, and adapterPosition may be null.
    onProductClicked(
        ProductWithIntentParams(
            product = product,
            source = sourceOfProductView ?: ProductViewSource.collections_page,
            collection = collection,
            variantRawId = productWithVariant.variant?.let { RawIdHelper.rawId(it) },
            adapterPosition = adapterPosition,
        )
    )
}

/**
 * The quick add label of a product row was tapped.
 */
fun ItemsClickListener.onQuickAddClick(
    product: Storefront.Product,
    productWithVariant: ProductWithVariant,
    context: Context,
    collectionImageTag: String?,
) {
    // Only the product reaches the listener; the variant chosen in the row is not passed on.
    onQuickAddClicked(product)
}
