/*
 * Looks products up on the Storefront API through ShopifyHelper, with the queries built by
 * ProductQueries. When nothing matches, a single-product lookup throws
 * FailedToFindProductException carrying the handle or id. List lookups drop unmatched ids instead.
 */
package co.belvirex.app.utils.dataSources.shopify.products

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.pokos.Metafield
import co.belvirex.app.utils.sealeds.exceptions.FailedToFindDataException
import com.shopify.buy3.Storefront

object ShopifyProductsDataSource : ProductsDataSourceInterface {

    override suspend fun findProductByHandle(
        handle: String,
        requiredMetafields: List<Metafield>?
    ): Storefront.Product =
        ShopifyHelper.performQuery(ProductQueries.queryForProductFromHandle(handle, requiredMetafields)).product
            ?: throw FailedToFindDataException.FailedToFindProductException(handle)

    override suspend fun findProductById(
        productId: String,
        requiredMetafields: List<Metafield>?
    ): Storefront.Product =
        ShopifyHelper.performQuery(ProductQueries.queryForProductFromID(productId, requiredMetafields)).node
            /**
             * The node query can return any node type, so an id that belongs to something else,
             * such as a collection, counts as not found.
             */
            as? Storefront.Product
            ?: throw FailedToFindDataException.FailedToFindProductException(productId)

    // Ids that match no product are left out of the result.
    override suspend fun findProductsById(
        productsIds: List<String>,
        includePriceRanges: Boolean
    ): List<Storefront.Product> =
        ShopifyHelper.performQuery(ProductQueries.queryForProductsFromIDs(productsIds, includePriceRanges))
            .nodes.filterIsInstance<Storefront.Product>()

    /**
     * Same as findProductsById with price ranges requested, so the result carries each product's
     * price range as well.
     */
    override suspend fun findProductsByIdWithPriceRanges(productsIds: List<String>): List<Storefront.Product> =
        findProductsById(productsIds, includePriceRanges = true)

    /**
     * Uses the extended product query; a miss or a non-product node throws, as in findProductById.
     */
    override suspend fun getExtendedProduct(productId: String): Storefront.Product =
        ShopifyHelper.performQuery(ProductQueries.queryForExtendedProductFromID(productId)).node
            as? Storefront.Product
            ?: throw FailedToFindDataException.FailedToFindProductException(productId)
}
