package co.belvirex.commondomain.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Colours of the tab bar as strings (e.g. "#FF0000").
 */
data class NavigationStyle(
    @SerializedName("tabSelectedColor") @Expose val tabSelectedColor: String? = null,
    @SerializedName("tabUnselectedColor") @Expose val tabUnselectedColor: String? = null,
    @SerializedName("tabBarBackgroundColor") @Expose val tabBarBackgroundColor: String? = null
)
