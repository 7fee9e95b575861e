/*
 * Gson-shaped data for a search response's facets; every field is nullable, so readers must check
 * each one.
 */
package co.belvirex.app.search.models.responses.searchSpring

/**
 * A facet of a SearchSpring search (its "facets" entries) and the values it offers.
 */
data class SearchSpringCategory(
    val label: String?,
    val field: String?,
    val values: List<SearchSpringFacet>?,
)

/**
 * low and high stay strings.
 */
data class SearchSpringFacet(
    val label: String?,
    val type: SearchSpringFacetType?,
    val value: String?,
    val low: String?,
    val high: String?,
    val count: Int?,
)
