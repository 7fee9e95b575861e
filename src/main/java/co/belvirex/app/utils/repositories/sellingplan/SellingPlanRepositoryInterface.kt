/*
 * Contract for fetching the selling plan allocations of variants, keyed by variant id.
 */
package co.belvirex.app.utils.repositories.sellingplan

import com.shopify.buy3.Storefront

interface SellingPlanRepositoryInterface {
    /** The selling plan allocations of each of the variants [variantIds], by variant id. */
    suspend fun fetch(variantIds: List<String>): Map<String, List<Storefront.SellingPlanAllocation>>
}
