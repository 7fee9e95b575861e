/*
 * Gson target for a search: result uids, facets read into categories, page count and sort options.
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.SerializedName

data class SearchSpringSearchResponse(
    val results: List<SearchSpringProductItem> = emptyList(),
    @SerializedName("facets") val categories: List<SearchSpringCategory>? = null,
    val pagination: Pagination? = null,
    val sorting: Sorting? = null,
) {
    data class Pagination(val totalPages: Int?)

    /**
     * Both the options list and each entry in it may be null.
     */
    data class Sorting(val options: List<SortOption?>?)

    data class SortOption(val label: String?, val field: String?, val direction: String?)
}
