/*
 * Groups a titled list of filters with an optional field, each property mapped by Gson under its
 * own JSON name.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FilterCategory(
    @Expose @SerializedName("title") var title: String,
    @Expose @SerializedName("filters") var filters: List<Filter>,
    @Expose @SerializedName("field") var field: String? = null
)
