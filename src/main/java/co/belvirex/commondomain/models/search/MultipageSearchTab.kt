package co.belvirex.commondomain.models.search

/**
 * A tab of a multi-page search; its facet filters narrow the search to the tab.
 */
data class MultipageSearchTab(
    val facetFilters: List<String>? = null
)
