/*
 * Declares suspending lookups that return Storefront products by handle or ID, singly or as lists,
 * with optional metafields, price ranges or the extended field set.
 */
package co.belvirex.app.utils.dataSources.shopify.products

import co.belvirex.app.utils.pokos.Metafield
import co.belvirex.app.utils.sealeds.exceptions.FailedToFindDataException
import com.shopify.buy3.Storefront

interface ProductsDataSourceInterface {
    suspend fun findProductByHandle(
        handle: String,
        requiredMetafields: List<Metafield>? = null
    ): Storefront.Product

    @Throws(FailedToFindDataException.FailedToFindProductException::class)
    suspend fun findProductById(
        productId: String,
        requiredMetafields: List<Metafield>? = null
    ): Storefront.Product

    suspend fun findProductsById(
        productsIds: List<String>,
        includePriceRanges: Boolean = false
    ): List<Storefront.Product>

    suspend fun findProductsByIdWithPriceRanges(
        productsIds: List<String>
    ): List<Storefront.Product>

    suspend fun getExtendedProduct(productId: String): Storefront.Product
}
