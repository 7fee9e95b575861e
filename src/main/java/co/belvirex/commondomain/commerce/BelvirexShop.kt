/*
 * The shop model with its default country; Country pairs an ISO country code with a currency code.
 */
package co.belvirex.commondomain.commerce

/**
 * The store's shop: its name and the country it sells from by default, with that country's currency.
 */
data class BelvirexShop(
    val name: String,
    val defaultCountry: Country
) {
    data class Country(val isoCode: String, val currencyCode: String)
}
