package co.belvirex.app.utils.repositories.recentlyviewed

import co.belvirex.app.utils.pokos.ProductWithVariantId

interface RecentlyViewedRepositoryInterface {
    /** The products viewed lately, the latest first. */
    suspend fun getItems(): List<ProductWithVariantId>
}
