/*
 * The cart header's custom blocks, read from the JSON key trailingBlocks, with an empty list when
 * the key is missing.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CartCustomHeaderSettings(
    @SerializedName("trailingBlocks") @Expose val trailingCartCustomBlocks: List<CartCustomBlockSettings> = emptyList(),
)
