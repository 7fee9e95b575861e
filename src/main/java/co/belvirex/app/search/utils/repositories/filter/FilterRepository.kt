/*
 * Picks one filter data source per repository instance and uses it to fetch filter categories. The
 * choice is made the first time dataSource is read. Each candidate's isEnabled is tested in a
 * fixed order, and the winner is kept for the life of the instance. getFilterCategories returns an
 * empty list when the query is null or when the fetch throws an Exception; such an Exception is
 * logged rather than rethrown.
 */
package co.belvirex.app.search.utils.repositories.filter

import co.belvirex.app.search.utils.datasources.filter.SpotFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.algolia.CultureKingsAlgoliaFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.algolia.DefaultAlgoliaFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.algolia.FashionNovaAlgoliaFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.algolia.UrbanPlanetAlgoliaFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.fastSimon.FastSimonFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.searchspring.SearchSpringFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.shopify.ShopifyFilterDataSource
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper

class FilterRepository(private val isCollection: Boolean) : FilterRepositoryInterface {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still run
     * getEnabledDataSource only once. A source that becomes enabled later is not picked up by this
     * instance.
     */
    private val lazyDataSource = lazy { getEnabledDataSource() }

    override val dataSource: FilterDataSourceInterface
        get() = lazyDataSource.value

    override suspend fun getFilterCategories(filterQuery: FilterQuery?): List<FilterCategory> {
        return try {
            // A null query returns an empty list without calling fetchFilterCategories, and a null
            // result from the source also becomes an empty list.
            dataSource.fetchFilterCategories(filterQuery = filterQuery ?: return emptyList()).orEmpty()
        } catch (e: Exception) {
            // Log the error using the repository's TAG
            with(LogHelper) {
                // Inside with(LogHelper) a bare this would mean LogHelper, so the qualified this
                // is needed for TAG to be read from the repository.
                logError(this@FilterRepository.TAG, "Failed to fetch filter categories", e)
            }

            // Return an empty list on failure to prevent crashing
            emptyList()
        }
    }

    /**
     * Determines the enabled data source based on priority (first enabled wins).
     *
     * Priority order:
     * 1. Fashion Nova Algolia (highest priority)
     * 2. Urban Planet Algolia
     * 3. Culture Kings Algolia
     * 4. Default Algolia
     * 5. Fast Simon
     * 6. Spot
     * 7. SearchSpring
     * 8. Shopify (fallback)
     */
    private fun getEnabledDataSource(): FilterDataSourceInterface {
        // Only the first matching branch runs, so later isEnabled checks are skipped once one
        // matches; the Shopify source needs no check.
        return when {
            FashionNovaAlgoliaFilterDataSource.isEnabled() -> FashionNovaAlgoliaFilterDataSource
            UrbanPlanetAlgoliaFilterDataSource.isEnabled() -> UrbanPlanetAlgoliaFilterDataSource
            CultureKingsAlgoliaFilterDataSource.isEnabled() -> CultureKingsAlgoliaFilterDataSource()
            // One instance is built just to answer isEnabled, and a second one is built and
            // returned. The Spot and SearchSpring branches follow the same pattern, while the
            // object sources are returned as they are.
            DefaultAlgoliaFilterDataSource(isCollection = isCollection).isEnabled() -> DefaultAlgoliaFilterDataSource(
                isCollection = isCollection
            )

            FastSimonFilterDataSource.isEnabled() -> FastSimonFilterDataSource
            SpotFilterDataSource().isEnabled() -> SpotFilterDataSource()
            SearchSpringFilterDataSource().isEnabled() -> SearchSpringFilterDataSource()
            else -> ShopifyFilterDataSource
        }
    }
}
