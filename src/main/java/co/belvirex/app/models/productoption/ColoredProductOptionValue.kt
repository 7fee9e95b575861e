/*
 * Option value linking its name to a Storefront product and an optional image URL.
 */
package co.belvirex.app.models.productoption

import com.shopify.buy3.Storefront

data class ColoredProductOptionValue(
    override val name: String,
    val product: Storefront.Product,
    val imageUrl: String?,
) : ProductOptionValue(name)
