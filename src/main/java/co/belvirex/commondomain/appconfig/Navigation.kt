/*
 * Gson models of the app's navigation: its presentation type, the items and whether tabs show
 * titles, and the tab bar colours; each field is null when absent.
 */
package co.belvirex.commondomain.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Navigation(
    @SerializedName("type") @Expose val type: NavType? = null,
    @SerializedName("data") @Expose val data: NavigationData? = null,
    @SerializedName("styles") @Expose val styles: NavigationStyle? = null
)

data class NavigationData(
    @SerializedName("items") @Expose val items: List<NavigationItem>? = null,
    @SerializedName("showTabTitles") @Expose val showTabTitles: Boolean? = null
)
