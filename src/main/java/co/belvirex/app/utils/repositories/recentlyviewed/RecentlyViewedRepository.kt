/*
 * Keeps an in-process list of viewed products, newest first, with at most one entry per product id
 * compared as strings. Both calls lock on the list, and getItems returns a copy.
 */
package co.belvirex.app.utils.repositories.recentlyviewed

import co.belvirex.app.utils.pokos.ProductWithVariantId

/**
 * The products viewed lately in this process, as the product screen records them.
 */
object RecentlyViewedRepository : RecentlyViewedRepositoryInterface {

    private val items = mutableListOf<ProductWithVariantId>()

    override suspend fun getItems(): List<ProductWithVariantId> = synchronized(items) { items.toList() }

    override suspend fun addItem(item: ProductWithVariantId) = synchronized(items) {
        items.removeAll { it.product.id.toString() == item.product.id.toString() }
        items.add(0, item)
    }
}
