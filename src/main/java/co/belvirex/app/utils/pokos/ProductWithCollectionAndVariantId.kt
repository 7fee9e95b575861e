package co.belvirex.app.utils.pokos

import co.belvirex.commondomain.commerce.BelvirexCollection
import com.shopify.buy3.Storefront

/**
 * A product to open, with the collection it was shown in and the raw id of its chosen variant.
 */
data class ProductWithCollectionAndVariantId(
    val product: Storefront.Product,
    val collection: BelvirexCollection?,
    val variantId: String?,
)
