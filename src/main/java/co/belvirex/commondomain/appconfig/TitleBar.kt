/*
 * Gson models of the title bar. TitleBar only wraps the object under the "data" key, which holds
 * the start, center and end NavItems.
 */
package co.belvirex.commondomain.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TitleBar(
    @SerializedName("data") @Expose val data: TitleBarData? = null
)

/**
 * The items at the start, in the center and at the end of the title bar.
 */
data class TitleBarData(
    @SerializedName("start") @Expose val start: List<NavItem>? = null,
    @SerializedName("center") @Expose val center: NavItem? = null,
    @SerializedName("end") @Expose val end: List<NavItem>? = null
)
