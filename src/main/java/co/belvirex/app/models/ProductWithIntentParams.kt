/*
 * Bundles a Storefront product with the source it was viewed from and optional collection, variant
 * and position details. The search type is derived from the source, and collection values are read
 * when the object is built.
 */
package co.belvirex.app.models

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.SearchType

data class ProductWithIntentParams(
    val product: Storefront.Product,
    val source: ProductViewSource,
    val collection: BelvirexCollection? = null,
    val variantRawId: String? = null,
    val adapterPosition: Int? = null
) {
    /**
     * Only the barcode and three image search sources get their own type. Every other source,
     * including non-search ones, yields text.
     */
    fun getSearchTypeFromProductSource(): SearchType {
        return when (source) {
            ProductViewSource.search_barcode -> {
                SearchType.barcode
            }

            ProductViewSource.search_image_shop_similar -> {
                SearchType.image_shop_similar
            }

            ProductViewSource.search_image_upload -> {
                SearchType.image_upload
            }

            ProductViewSource.search_image_select -> {
                SearchType.image_select
            }

            else -> SearchType.text
        }
    }
    /**
     * Body properties are left out of equals and hashCode, and copy recomputes them. With no
     * collection, the id and title are null.
     */
    val collectionRawId: String? = collection?.id
    val collectionTitle: String? = collection?.displayTitle
    val isPlusSize: Boolean = collection?.isPlusSize.orFalse()
}
