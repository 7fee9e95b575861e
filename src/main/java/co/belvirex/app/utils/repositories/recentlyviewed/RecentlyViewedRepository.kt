package co.belvirex.app.utils.repositories.recentlyviewed

import co.belvirex.app.utils.pokos.ProductWithVariantId

/**
 * The products viewed lately in this process. Nothing in this code records a view yet, so the
 * list stays empty and My Account shows no recently viewed products.
 */
object RecentlyViewedRepository : RecentlyViewedRepositoryInterface {

    private val items = mutableListOf<ProductWithVariantId>()

    override suspend fun getItems(): List<ProductWithVariantId> = items.toList()
}
