/*
 * Builds the search tabs from the app settings.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.search.modules.search.viewobjects.SearchTab
import co.belvirex.app.search.modules.search.viewobjects.SearchTabs
import co.belvirex.commondomain.global.BelvirexConfiguration

/**
 * The search's tabs are the settings' multi-block sections, shown when there is more than one.
 */
class GetMultiPageSearchUseCase {

    operator fun invoke(): SearchTabs {
        // Tabs get titles only, with no facet filters; missing settings give no tabs.
        val tabs = BelvirexConfiguration.app?.settings?.multiBlockSections.orEmpty().map { SearchTab(it.title) }
        // One section gives isEnabled false; two give true.
        return SearchTabs(isEnabled = tabs.size > 1, tabs = tabs)
    }
}
