/*
 * Single-flag Gson model; constructing it without arguments leaves it disabled.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose

data class SettingPriceRanges(
    @Expose val enabled: Boolean = false
)
