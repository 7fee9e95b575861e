package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Carries related-product settings read by Gson: a nullable SearchQuery and DisplayName, and two
 * boolean flags that stay false unless the JSON sets them true.
 */
data class RelatedProductsConfig(
    @SerializedName("searchQuery")
    @Expose
    val searchQuery: SearchQuery?,
    @SerializedName("displayName")
    @Expose
    val displayName: DisplayName?,
    @SerializedName("filterBySearchQuery")
    @Expose
    val filterBySearchQuery: Boolean = false,
    @SerializedName("filterAvailableForSale")
    @Expose
    val filterAvailableForSale: Boolean = false
)
