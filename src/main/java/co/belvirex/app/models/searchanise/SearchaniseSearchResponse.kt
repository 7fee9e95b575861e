/*
 * Gson model of a Searchanise search reply: the matched items, each carrying only a product id,
 * which may be null.
 */
package co.belvirex.app.models.searchanise

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchaniseSearchResponse(
    @Expose @SerializedName("items") val items: List<Item> = emptyList(),
) {
    data class Item(
        @Expose @SerializedName("product_id") val productId: String?,
    )
}
