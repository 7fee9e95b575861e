/*
 * Gson reads a product badge from a response into this class, matching each JSON key to the
 * property of the same name.
 */
package co.belvirex.commondomain.productbadges.network.response

import co.belvirex.commondomain.productbadges.network.response.enums.BadgeCornerRadius
import co.belvirex.commondomain.productbadges.network.response.enums.HorizontalBadgePosition
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. Gson builds the
 * object through it, so a key missing from the JSON keeps its default value; for example, an
 * absent tags key leaves an empty list.
 */
data class ProductBadge(
    @SerializedName(value = "id") @Expose val id: String? = null,
    @SerializedName(value = "horizontalPosition") @Expose val horizontalPosition: HorizontalBadgePosition? = null,
    @SerializedName(value = "cornerRadius") @Expose val cornerRadius: BadgeCornerRadius? = null,
    @SerializedName(value = "fontColor") @Expose val fontColor: String? = null,
    @SerializedName(value = "backgroundColor") @Expose val backgroundColor: String? = null,
    @SerializedName(value = "tags") @Expose val tags: List<String> = listOf(),
    @SerializedName(value = "excludeTags") @Expose val excludeTags: List<String> = listOf(),
    @SerializedName(value = "text") @Expose val text: String? = null,
)
