/*
 * Gson maps the JSON strings value and range onto these constants.
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.SerializedName

enum class SearchSpringFacetType {
    @SerializedName("value") VALUE,
    @SerializedName("range") RANGE,
}
