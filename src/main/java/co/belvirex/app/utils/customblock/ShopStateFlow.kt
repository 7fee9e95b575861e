/*
 * Builds the shop map once on activation, from the configuration's shop and the store repository's
 * domain, and clears it on deactivation.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface

/**
 * Publishes the shop (name, domain, country and currency) under the name "shop" while active.
 */
class ShopStateFlow(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
) : VariableStateFlow<Map<String, String?>>("shop") {

    override fun activate() {
        // A missing shop or default country leaves the matching entries null while the domain is
        // still filled. For example, with no shop, name, countryCode and currencyCode are all
        // null.
        val shop = belvirexConfiguration.shop
        mutableVariable.value = mapOf(
            "name" to shop?.name,
            "domain" to shopifyStoreRepository.getStoreDomain(),
            "countryCode" to shop?.defaultCountry?.isoCode,
            "currencyCode" to shop?.defaultCountry?.currencyCode,
        )
    }

    override fun deactivate() {
        mutableVariable.value = null
    }
}
