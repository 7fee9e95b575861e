/*
 * The cart footer's custom blocks, read from the JSON key leadingBlocks, with an empty list when
 * the key is missing.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CartCustomFooterSettings(
    @SerializedName("leadingBlocks") @Expose val leadingCartCustomBlocks: List<CartCustomBlockSettings> = emptyList(),
)
