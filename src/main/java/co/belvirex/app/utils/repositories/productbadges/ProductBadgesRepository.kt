package co.belvirex.app.utils.repositories.productbadges

import co.belvirex.commondomain.productbadges.network.response.ProductBadge
import co.belvirex.commonui.enums.UIBadgePage

/**
 * The product badges each page shows. A badge applies to a product that has one of its tags and
 * none of its excluded tags.
 */
object ProductBadgesRepository {

    var badges: Map<UIBadgePage, List<ProductBadge>> = emptyMap()

    fun getBadges(page: UIBadgePage, productTags: List<String>?): List<ProductBadge> {
        val tags = productTags.orEmpty()
        return badges[page].orEmpty().filter { badge ->
            badge.tags.any { it in tags } && badge.excludeTags.none { it in tags }
        }
    }
}
