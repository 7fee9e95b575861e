package co.belvirex.commondomain.commerce

/**
 * A country the store sells to, by its ISO code.
 */
data class BelvirexCountry(
    val isoCode: String,
    val name: String
)
