/*
 * Reads sort options from a SearchSpring product search response, so the list can vary with the
 * current search text. It also reports whether a SearchSpring integration is switched on in
 * settings, and it keeps no paging state.
 */
package co.belvirex.app.search.utils.datasources.sort

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.searchspring.SearchSpringIntegration
import co.belvirex.app.search.models.sort.SearchSpringSortOption
import co.belvirex.app.search.utils.helpers.SearchSpringHelper
import co.belvirex.app.search.utils.helpers.SearchSpringHelperInterface
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

import com.shopify.buy3.Storefront

class SearchSpringSortDataSource(
    private val searchSpringHelper: SearchSpringHelperInterface = SearchSpringHelper,
) : CollectionSortDataSourceInterface {

    override fun setup() {
        super.setup()
    }

    override suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption> {
        // Only a FilterQuery.Search contributes its text. Any other filter type, or null, sends a
        // null query.
        val response = searchSpringHelper.service.searchProducts(query = (filterQuery as? FilterQuery.Search)?.query)
        // mapNotNull drops each option for which safeLet over label, field and direction yields
        // null. A response without sorting or options gives an empty list.
        return response.sorting?.options?.mapNotNull { sortOption ->
            safeLet(sortOption?.label, sortOption?.field, sortOption?.direction) { label, field, direction ->
                SearchSpringSortOption(label, field, direction)
            }
        } ?: emptyList()
    }

    override suspend fun fetchSortedProducts(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
    ): List<Storefront.Product> {
        return emptyList()
    }

    /**
     * Reports true unconditionally, because no cursor or page count is tracked here.
     */
    override val canFetchMoreProducts: Boolean
        get() = true

    // Not in use for SearchSpring
    override fun resetSearch() {
    }

    companion object {
        fun isEnabled(): Boolean {
            // Takes the first integration that is an enabled SearchSpringIntegration. When none
            // matches, the null falls through orFalse to false.
            return IntegrationHelper
                .getIntegrationsFromSettings()
                .firstOrNull { it is SearchSpringIntegration && it.enabled == true }
                .let { it as? SearchSpringIntegration }
                ?.enabled.orFalse()
        }
    }
}
