/*
 * Picks, for a product's tags, which badge each slot of a page shows. initialize fetches once and
 * files the response under the product-list page only, so every other page finds no entry and gets
 * empty ProductBadges. getProductBadges scans each slot in turn, and getBadges flattens its
 * result.
 */
package co.belvirex.app.utils.repositories.productbadges

import co.belvirex.app.utils.dataSources.productbadges.ProductBadgesDataSource
import co.belvirex.commondomain.productbadges.network.response.ProductBadge
import co.belvirex.commondomain.productbadges.network.response.ProductBadgesResponse
import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.commonui.pokos.ProductBadges

/**
 * The product badges each page shows, by slot, as the platform gives them at start-up. A badge
 * applies to a product that has one of its tags and none of its excluded tags.
 */
object ProductBadgesRepository {

    /**
     * Replaced whole by initialize; it stays empty until then, or when the fetch returns null.
     */
    var badges: Map<UIBadgePage, ProductBadgesResponse> = emptyMap()

    suspend fun initialize(appId: String, dataSource: ProductBadgesDataSource = ProductBadgesDataSource()) {
        badges = dataSource.fetchBadges(appId)?.let { mapOf(UIBadgePage.LIST_OF_PRODUCTS to it) }.orEmpty()
    }

    /** The badges a product with [productTags] shows on [page]. */
    fun getBadges(page: UIBadgePage, productTags: List<String>?): List<ProductBadge> =
        getProductBadges(page, productTags).allBadges

    /** The first badge of each slot that applies to a product with [productTags]. */
    fun getProductBadges(page: UIBadgePage, productTags: List<String>?): ProductBadges {
        val tags = productTags.orEmpty()
        val slots = badges[page] ?: return ProductBadges()
        // Example: tags [sale, new] take a badge tagged sale that excludes final, but skip one
        // that excludes new and try the next. With null or empty tags nothing matches, since any
        // over no tags is false.
        val first = { slot: List<ProductBadge> -> slot.firstOrNull { badge -> badge.tags.any { it in tags } && badge.excludeTags.none { it in tags } } }
        return ProductBadges(top = first(slots.top), bottom = first(slots.bottom), below = first(slots.below))
    }
}
