/*
 * Reads the shop's name and its payment settings' country and currency in one Storefront query run
 * with the country context. It maps them into a BelvirexShop whose codes are the enum constant
 * names, so a country code US becomes the string US and the currency is handled the same way.
 */
package co.belvirex.app.utils.repositories.shop

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.commondomain.commerce.BelvirexShop

/**
 * The shop of the store whose Storefront client is set up ([shopifyStore], reached with
 * [shopifyApiKey]): its name, country and currency.
 */
class ShopRepository {

    suspend fun fetchShop(shopifyStore: String?, shopifyApiKey: String?): BelvirexShop {
        val shop = ShopifyHelper.performQuery(
            ShopifyHelper.performQueryWithCountryContext {
                shop { it.name().paymentSettings { settings -> settings.countryCode().currencyCode() } }
            }
        ).shop
        return BelvirexShop(
            name = shop.name,
            defaultCountry = BelvirexShop.Country(
                isoCode = shop.paymentSettings.countryCode.name,
                currencyCode = shop.paymentSettings.currencyCode.name
            )
        )
    }
}
