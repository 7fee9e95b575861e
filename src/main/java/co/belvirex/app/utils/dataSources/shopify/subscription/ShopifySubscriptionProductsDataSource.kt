package co.belvirex.app.utils.dataSources.shopify.subscription

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.settings.enums.RawPDPBlockType

/**
 * Subscriptions through Shopify selling plans.
 */
object ShopifySubscriptionProductsDataSource {

    // Selling plans are offered when the product page has a subscription block.
    fun isEnabled(): Boolean =
        BelvirexConfiguration.settings?.pdpBlocks.orEmpty()
            .any { block -> block.blocks.orEmpty().any { it.type == RawPDPBlockType.SUBSCRIPTION } }
}
