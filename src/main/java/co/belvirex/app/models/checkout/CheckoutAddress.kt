/*
 * Holds a checkout mailing address, formats it as display text, and converts it to and from
 * Shopify Storefront types. The `from` factory reads the customer's first saved address, falling
 * back to the customer's own name and phone. `toMailingAddress` builds the Storefront input and
 * resolves a country code from the country name when none is stored.
 */
package co.belvirex.app.models.checkout

import co.belvirex.utilities.extensions.kotlin.isNotNull
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.Input
import java.util.Locale

data class CheckoutAddress(
    val id: Int? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val street: String = "",
    val unit: String? = null,
    val city: String? = null,
    val state: String? = null,
    val stateCode: String? = null,
    val countryName: String = "",
    val countryCode: String = "",
    val zipcode: String? = null,
    val phone: String? = null,
    val company: String = "",
    val customerId: Int? = null
) {
    /**
     * Trimming removes the joining space when one name part is missing; if both are missing the
     * result is an empty string.
     */
    val fullName
        get() = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()

    /**
     * Example: street "1 Main", unit "Apt 2", city "Austin", state "TX", country "United States",
     * zip "78701" gives "1 Main, Apt 2\nAustin, TX United States 78701".
     */
    val address: String
        get() = "${streetWithUnit()}${city.orEmpty().cityWithSeparator()}${state.orEmpty().stateWithSpace()}${renamePalestine()} ${zipcode.orEmpty()}"

    val addressWithName
        get() = "$fullName\n$address"

    /**
     * A stored code wins; otherwise the English country name is matched, so "Canada" gives "CA"
     * and an empty name gives "US".
     */
    fun safeCountryCode(): String =
        countryCode.ifEmpty { getLocaleCountryCode(countryName) }

    // Falls back to "US" when no ISO country has a matching display name.
    private fun getLocaleCountryCode(countryName: String): String =
        Locale.getISOCountries().firstOrNull { code -> Locale("", code).getDisplayCountry(Locale.ENGLISH).equals(countryName, ignoreCase = true) }
            ?: "US"

    /**
     * A unit without a street is dropped entirely; when the street is present, the street line
     * always ends with a newline.
     */
    private fun streetWithUnit(): String =
        if (street.isNotBlank()) { if (unit.isNullOrBlank()) "$street\n" else "$street, $unit\n" } else ""

    private fun String.cityWithSeparator(): String =
        if (isBlank()) "" else "$this, "

    private fun String.stateWithSpace(): String =
        if (isBlank()) "" else "$this "

    /**
     * Two variant names are replaced by one display name; any other name is returned unchanged.
     */
    private fun renamePalestine(): String =
        if (countryName == "Palestinian Territory, Occupied" || countryName == "Palestinian") "Palestinian Territories"
        else countryName

    fun toMailingAddress(): Storefront.MailingAddressInput =
        Storefront.MailingAddressInput().apply {
            setCity(this@CheckoutAddress.city)
            setCountry(safeCountryCode())
            setFirstName(this@CheckoutAddress.firstName)
            setLastName(this@CheckoutAddress.lastName)
            setPhone(this@CheckoutAddress.phone)
            setProvince(this@CheckoutAddress.state)
            setZip(this@CheckoutAddress.zipcode)
            setAddress1(this@CheckoutAddress.street)
            setAddress2(this@CheckoutAddress.unit)
            // Company is passed as undefined, so the stored company value is never sent.
            setCompanyInput(Input.undefined())
        }

    companion object {
        /**
         * A null customer or one with no addresses yields empty strings for most fields, and its
         * country resolves to "US" when the input is built.
         */
        fun from(customer: Storefront.Customer?): CheckoutAddress =
            with(customer?.addresses?.edges?.firstOrNull()?.node) {
                CheckoutAddress(
                    firstName = this?.firstName ?: customer?.firstName.orEmpty(),
                    lastName = this?.lastName ?: customer?.lastName.orEmpty(),
                    street = this?.address1.orEmpty(),
                    unit = this?.address2.orEmpty(),
                    city = this?.city.orEmpty(),
                    countryName = this?.country.orEmpty(),
                    countryCode = this?.countryCodeV2?.takeIf { it.isNotNull() }?.toString().orEmpty(),
                    state = this?.province.orEmpty(),
                    stateCode = this?.provinceCode.orEmpty(),
                    zipcode = this?.zip.orEmpty(),
                    phone = this?.phone ?: customer?.phone.orEmpty()
                )
            }
    }
}
