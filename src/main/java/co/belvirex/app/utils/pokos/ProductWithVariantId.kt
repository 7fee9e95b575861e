/*
 * Pairs a product with one variant's raw id and exposes the product read-only through product.
 */
package co.belvirex.app.utils.pokos

import com.shopify.buy3.Storefront

/**
 * A product with the raw id of one of its variants (empty when no variant is meant).
 */
data class ProductWithVariantId(
    private val shopifyProduct: Storefront.Product,
    val variantId: String,
) {
    val product: Storefront.Product
        get() = shopifyProduct
}
