/*
 * Finds tabs by title.
 */
package co.belvirex.app.search.modules.search.viewobjects

/**
 * The tabs of the multi-page search; the tab titled as the multi-block section the search was
 * opened from is the selected one.
 */
data class SearchTabs(
    val isEnabled: Boolean?,
    val tabs: List<SearchTab>,
) {
    /**
     * Null when no title matches; for tabs A and B, name B gives 1.
     */
    fun getSelectedPosition(multiBlockName: String?): Int? =
        tabs.indexOfFirst { it.title == multiBlockName }.takeIf { it >= 0 }

    /**
     * No match falls back to the first tab; an empty tab list gives null.
     */
    fun getSelectedTab(multiBlockName: String?): SearchTab? =
        tabs.getOrNull(getSelectedPosition(multiBlockName) ?: 0)
}
