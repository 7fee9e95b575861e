/*
 * Holds a country picker's enabled flag, its country options and the selected position.
 */
package co.belvirex.commondomain.pokos

import co.belvirex.commondomain.commerce.BelvirexCountry

data class CountrySpinnerState(
    val enabled: Boolean,
    val options: List<BelvirexCountry>,
    val selectedPosition: Int
)
