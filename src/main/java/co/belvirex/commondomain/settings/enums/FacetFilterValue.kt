package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Which value of the current collection a search provider's collection filter matches on.
 */
enum class FacetFilterValue {

    @SerializedName("collection_id")
    @Expose
    COLLECTION_ID,

    @SerializedName("collection_name")
    @Expose
    COLLECTION_NAME,

    @SerializedName("collection_handle")
    @Expose
    COLLECTION_HANDLE,

    @SerializedName("metafield_customization")
    @Expose
    METAFIELD_CUSTOMIZATION
}
