/*
 * Top-level page response. The data field stays a raw JsonObject so it can later be parsed into
 * the PageData class named by pageType. Gson yields a null pageType for an unrecognized type
 * string.
 */
package co.belvirex.hybridpages.models

import co.belvirex.commondomain.models.Destination
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PageResponse(
    @Expose @SerializedName("type") val pageType : PageDataType?,
    @Expose @SerializedName("destination") val destination : Destination?,
    @Expose @SerializedName("data") val data : JsonObject?,
    @Expose @SerializedName("title") val pageTitle : String?
)
