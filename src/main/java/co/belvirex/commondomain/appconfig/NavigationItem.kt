/*
 * One navigation entry: its title, its image and the Destination it opens, each null when absent
 * from the JSON.
 */
package co.belvirex.commondomain.appconfig

import co.belvirex.commondomain.models.Destination
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NavigationItem(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("image") @Expose val image: Image? = null,
    @SerializedName("destination") @Expose val destination: Destination? = null
)
