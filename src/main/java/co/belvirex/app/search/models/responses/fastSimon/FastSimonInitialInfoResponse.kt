/*
 * Holds the Gson-parsed initial info reply from the search service and turns its map of numeric
 * sort-option ids and enabled flags into a list of sort choices for display. toFastSimonSortOption
 * keeps only the enabled entries and orders them by ascending id. It then pairs each id with a
 * localized label from ResourceRepository and the name of a FastSimonConstants.SortOption
 * constant. Ids 1 to 8 have their own choice, and every other id falls back to the default label
 * with RELEVANCY.
 */
package co.belvirex.app.search.models.responses.fastSimon

import co.belvirex.app.search.R
import co.belvirex.app.search.models.sort.FastSimonSortOption
import co.belvirex.app.search.utils.constants.FastSimonConstants
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FastSimonInitialInfoResponse(
    @Expose @SerializedName("cdn_cache_key") val cacheKey: Int?,
    @Expose @SerializedName("avoid_tag_prefixes") val avoidTagPrefixes: String?,
    @Expose @SerializedName("isp_sort_options") val fastSimonSortOptionResponse: Map<Int, Boolean>
) {
    /**
     * Each call builds a new list and reads the label strings at that moment, so labels follow the
     * current resources.
     */
    fun toFastSimonSortOption(): List<FastSimonSortOption> {

        // Example: {3=true, 1=true, 2=false} is filtered to {3, 1} and sorted to {1, 3}, which
        // gives price low-to-high first and newly arrived second, whatever order the JSON used.
        return fastSimonSortOptionResponse
            .filter { it.value }
            .toSortedMap()
            .map {
                // Unknown ids such as 0 or 9 each become a relevancy entry, so two unknown enabled
                // ids give two identical default choices.
                when (it.key) {
                    // The second argument is the enum constant's toString(), not a display text.
                    1 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.sorting_price_min),
                        FastSimonConstants.SortOption.PRICE_MIN_TO_MAX.toString()
                    )
                    2 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.sorting_price_max),
                        FastSimonConstants.SortOption.PRICE_MAX_TO_MIN.toString()
                    )
                    3 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.sorting_newly_arrived),
                        FastSimonConstants.SortOption.CREATION_DATE.toString()
                    )
                    4 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.sorting_oldest),
                        FastSimonConstants.SortOption.CREATION_DATE_OLDEST.toString()
                    )
                    5 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.sorting_popularity),
                        FastSimonConstants.SortOption.POPULARITY.toString()
                    )
                    6 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.sorting_reviews),
                        FastSimonConstants.SortOption.REVIEWS.toString()
                    )
                    7 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.sorting_name_a_z),
                        FastSimonConstants.SortOption.A_TO_Z.toString()
                    )
                    8 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.sorting_name_z_a),
                        FastSimonConstants.SortOption.Z_TO_A.toString()
                    )
                    else -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.sorting_default),
                        FastSimonConstants.SortOption.RELEVANCY.toString()
                    )
                }
            }
    }
}
