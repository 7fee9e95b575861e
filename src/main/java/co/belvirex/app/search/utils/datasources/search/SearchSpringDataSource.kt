/*
 * Serves product search from SearchSpring results. Each query goes to the SearchSpring service
 * with the current page, the term, a sort map, category facets and text filters taken from the
 * integration settings. The returned item uids become product ids, which ShopifyProductsDataSource
 * loads as full products. The page counter lives in this singleton, so all callers share one
 * pagination position.
 */
package co.belvirex.app.search.utils.datasources.search

import co.belvirex.app.search.models.responses.searchSpring.SearchSpringProductItem
import co.belvirex.app.search.models.sort.SearchSpringSortOption
import co.belvirex.app.search.utils.apiservices.SearchSpringService
import co.belvirex.app.search.utils.helpers.SearchSpringHelper
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.utils.RetrofitQueryMapMultiValues
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.shopify.buy3.Storefront

object SearchSpringDataSource: SearchDataSourceInterface {

    /**
     * Reports enabled only when the SearchSpring integration exists and its flag is true; a
     * missing integration counts as disabled.
     */
    override fun isEnabled() = SearchSpringHelper.integration?.enabled.orFalse()

    override fun isAutoCompleteAvailable() = false

    private var pageNum = 1

    private val searchSpringService: SearchSpringService by lazy {
        SearchSpringHelper.service
    }

    override suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean?> {
        val foundProducts = performSearch(filterQuery, nextPage)
        // Only products are returned; the second element of the pair is always null for this
        // source.
        return Pair(ProductsAndRelatedCategories(foundProducts), null)
    }

    private suspend fun performSearch(
        filterQuery: FilterQuery.Search,
        nextPage: Boolean
    ): List<Storefront.Product> {
        // Pages start at 1: a fresh search sets 1, and each next-page call after it asks for 2, 3
        // and so on.
        pageNum = if (nextPage) pageNum + 1 else 1
        val productItems = getSearchSpringProductItems(filterQuery)
        // Items without a uid are dropped; if none remain, Shopify is not queried and an empty
        // list is returned.
        val productIds = productItems.mapNotNull { item -> item.uid?.let { RawIdHelper.toProductId(it) } }
        return if (productIds.isNullOrEmpty()) emptyList() else ShopifyProductsDataSource.findProductsById(
            productIds, true
        )
    }

    private suspend fun getSearchSpringProductItems(
        filterQuery: FilterQuery.Search
    ): List<SearchSpringProductItem> {
        val catFiltersMap = SearchSpringHelper.buildCategoriesFiltersMap(
            filterQuery.filterCategories
        )
        // A sort option that is not a SearchSpringSortOption sends an empty sort map.
        return searchSpringService.searchProducts(
            page = pageNum,
            term = filterQuery.query,
            sort = (filterQuery.sortOption as? SearchSpringSortOption)?.toMap().orEmpty(),
            facets = RetrofitQueryMapMultiValues(catFiltersMap),
            filters = getTextBasedCustomFilters()
        ).results
    }

    private fun getTextBasedCustomFilters(): Map<String, String> {
        return SearchSpringHelper.buildCustomFiltersMap(
            filters = SearchSpringHelper.integration?.textSearchOtherFilters
        )
    }

}
