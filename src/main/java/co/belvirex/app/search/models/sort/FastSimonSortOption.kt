package co.belvirex.app.search.models.sort

import co.belvirex.datamodel.models.sort.BaseSortOption

/**
 * A Fast Simon sort: its label and the sort value sent back to Fast Simon.
 */
class FastSimonSortOption(
    label: String,
    val value: String,
) : BaseSortOption(label)
