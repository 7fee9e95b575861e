package co.belvirex.commondomain.productbadges.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The platform's badges for the product cards of the list of products, by the card's slot they go
 * in; a product shows the first badge of each slot that applies to it.
 */
data class ProductBadgesResponse(
    @SerializedName("top") @Expose val top: List<ProductBadge> = listOf(),
    @SerializedName("bottom") @Expose val bottom: List<ProductBadge> = listOf(),
    @SerializedName("below") @Expose val below: List<ProductBadge> = listOf(),
)
