/*
 * Describes one search tab.
 */
package co.belvirex.app.search.modules.search.viewobjects

import co.belvirex.commondomain.models.search.MultipageSearchTab

/**
 * A tab of the multi-page search: its title and the facet filters that narrow the search to it.
 */
data class SearchTab(
    val title: String,
    val facetFilters: List<String>? = null,
) {
    /**
     * Null facet filters give null rather than a MultipageSearchTab, so the tab narrows nothing.
     */
    fun toMultipageSearchTab(): MultipageSearchTab? = facetFilters?.let { MultipageSearchTab(it) }
}
