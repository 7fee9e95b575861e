/*
 * Declares the contract for finding product variants by ID, optionally with extra metafields on
 * each.
 */
package co.belvirex.app.utils.dataSources.shopify.variants

import co.belvirex.app.utils.pokos.Metafield
import com.shopify.buy3.Storefront

interface VariantsDataSourceInterface {

    suspend fun findVariantsById(
        variantsIds: List<String>,
        requiredMetafields: List<Metafield>? = null
    ): List<Storefront.ProductVariant>
}
