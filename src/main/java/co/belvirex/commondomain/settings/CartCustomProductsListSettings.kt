/*
 * The cart product list's custom blocks, split between the JSON keys leadingBlocks and
 * trailingBlocks. Each list defaults to empty on its own when its key is missing.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CartCustomProductsListSettings(
    @SerializedName("leadingBlocks") @Expose val leadingCartCustomBlocks: List<CartCustomBlockSettings> = emptyList(),
    @SerializedName("trailingBlocks") @Expose val trailingCartCustomBlocks: List<CartCustomBlockSettings> = emptyList(),
)
