/*
 * Holds a sort choice as one request parameter.
 */
package co.belvirex.app.search.models.sort

import co.belvirex.datamodel.models.sort.BaseSortOption

/**
 * A SearchSpring sort: sent as sort.<field>=<direction>.
 */
class SearchSpringSortOption(
    label: String,
    val field: String,
    val direction: String,
) : BaseSortOption(label) {
    /**
     * Example: field price, direction asc yields sort.price=asc.
     */
    fun toMap(): Map<String, String> = mapOf("sort.$field" to direction)
}
