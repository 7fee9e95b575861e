/*
 * Contract for reading and recording recently viewed products, each paired with the variant id it
 * was viewed with.
 */
package co.belvirex.app.utils.repositories.recentlyviewed

import co.belvirex.app.utils.pokos.ProductWithVariantId

interface RecentlyViewedRepositoryInterface {
    /** The products viewed lately, the latest first. */
    suspend fun getItems(): List<ProductWithVariantId>

    /** Records a view of [item]'s product: it goes first, replacing an earlier view of it. */
    suspend fun addItem(item: ProductWithVariantId)
}
