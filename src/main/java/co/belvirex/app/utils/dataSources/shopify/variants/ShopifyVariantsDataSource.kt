/*
 * Looks up product variants by ID. It builds a nodes query with VariantsQueries, runs it through
 * ShopifyHelper.performQuery, and keeps only the product-variant nodes.
 */
package co.belvirex.app.utils.dataSources.shopify.variants

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.pokos.Metafield
import com.shopify.buy3.Storefront

object ShopifyVariantsDataSource : VariantsDataSourceInterface {

    override suspend fun findVariantsById(
        variantsIds: List<String>,
        requiredMetafields: List<Metafield>?
    ): List<Storefront.ProductVariant> {

        // filterIsInstance drops nulls and other node types, so the result can be shorter than the
        // input IDs.
        return ShopifyHelper.performQuery(
            VariantsQueries.queryForVariantsFromIds(variantsIds, requiredMetafields)
        ).nodes.filterIsInstance<Storefront.ProductVariant>()
    }
}
