/*
 * Looks up the selling plan allocations of several variants in a single Storefront query. Only
 * returned nodes that are product variants are kept. Each one maps its id string to its allocation
 * nodes, or to an empty list when it has none.
 */
package co.belvirex.app.utils.repositories.sellingplan

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsQueries
import com.shopify.buy3.Storefront

/**
 * The store's selling plans of product variants.
 */
class SellingPlanRepository : SellingPlanRepositoryInterface {

    override suspend fun fetch(variantIds: List<String>): Map<String, List<Storefront.SellingPlanAllocation>> =
        ShopifyHelper.performQuery(VariantsQueries.queryForSellingPlansFromIds(variantIds)).nodes
            .filterIsInstance<Storefront.ProductVariant>()
            .associate { variant -> variant.id.toString() to variant.sellingPlanAllocations?.edges?.map { it.node }.orEmpty() }
}
