/*
 * Holds one filter option whose title, image and tag are Gson-mapped, plus an unannotated count,
 * selection flag and collection id.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Filter(
    @Expose @SerializedName("title") val title: String,
    @Expose @SerializedName("image") val image: String?,
    @Expose @SerializedName("tag") val tag: String,
    val amount: Int? = null,
    var isSelected: Boolean = false,
    val collectionId: String? = null
)
