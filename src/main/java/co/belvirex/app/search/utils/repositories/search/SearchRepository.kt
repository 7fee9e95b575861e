/*
 * Holds the paging state of store search in a single object, so every caller shares one cursor and
 * one next-page flag. A search goes to the first enabled provider in list order, then to the
 * store's filter source, and only then to the store's product query, twenty products per page. Any
 * search that is not a next-page request clears the paging state once no provider is enabled.
 * isLoadingLiveData is true only while the store query runs.
 */
package co.belvirex.app.search.utils.repositories.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.search.utils.datasources.filter.shopify.ShopifyFilterDataSource
import co.belvirex.app.search.utils.datasources.search.SearchSpringDataSource
import co.belvirex.app.search.utils.datasources.search.SearchaniseDataSource
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.products.ProductQueries
import co.belvirex.app.utils.extensions.shopify.getLastCursor
import co.belvirex.app.utils.extensions.shopify.getProductsItems
import co.belvirex.app.utils.repositories.search.SearchRepositoryInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.SearchType
import co.belvirex.commondomain.models.filter.FilterQuery

/**
 * Searches with the enabled search provider (Searchanise or SearchSpring), else the store's own search by title,
 * tag and vendor (narrowed by the store's filters when some are chosen), a page at a time; sold-out
 * products are shown too.
 */
object SearchRepository : SearchRepositoryInterface {

    /**
     * Only passed to the store's own query.
     */
    private const val PAGE_SIZE = 20

    private val isLoading = MutableLiveData(false)
    override val isLoadingLiveData: LiveData<Boolean> = isLoading

    /**
     * The cursor saved from the last store page; null starts again from the first page.
     */
    private var pageCursor: String? = null
    /**
     * Starts true, so the first store query is never skipped; it is set from pageInfo after each
     * query.
     */
    private var hasNextPage = true
    /**
     * The order matters: when both report enabled, firstOrNull picks the first one in this list.
     */
    private val searchProviders: List<SearchDataSourceInterface> = listOf(SearchaniseDataSource(), SearchSpringDataSource)

    override fun init() {
        clearSearch()
    }

    override fun clearSearch() {
        pageCursor = null
        hasNextPage = true
    }

    override suspend fun searchProducts(filterQuery: FilterQuery.Search, searchType: SearchType): ProductsAndRelatedCategories {
        // The provider returns a pair and only its first part is used. The second argument is
        // always true, and the third is true only for SearchType.NEXT_PAGE.
        searchProviders.firstOrNull { it.isEnabled() }?.let { return it.searchProducts(filterQuery, true, searchType == SearchType.NEXT_PAGE).first }
        // A new search forgets the old cursor and resets hasNextPage to true; a next-page search
        // keeps both so it can continue.
        if (searchType != SearchType.NEXT_PAGE) clearSearch()
        // A non-null result from the filter source ends the search; null falls through to the
        // store query.
        ShopifyFilterDataSource.searchProducts(filterQuery, searchType == SearchType.NEXT_PAGE)?.let { return it }
        // The last page was reached: there is nothing more to append.
        if (!hasNextPage) return ProductsAndRelatedCategories()

        // postValue is used because this suspend function may run off the main thread, and
        // LiveData's setValue must only be called on the main thread.
        isLoading.postValue(true)
        try {
            val products = ShopifyHelper.performQuery(
                ProductQueries.searchProductsQuery(
                    productQuery = filterQuery.query,
                    displaySoldOut = true,
                    productLimit = PAGE_SIZE,
                    cursor = pageCursor,
                    includePriceRanges = true,
                )
            ).products
            // The next NEXT_PAGE call continues after this page. A null products result sets the
            // cursor back to null.
            pageCursor = products?.getLastCursor()
            // A null products result or a null pageInfo counts as false, so paging stops after
            // such a page.
            hasNextPage = products?.pageInfo?.hasNextPage == true
            return ProductsAndRelatedCategories(products?.getProductsItems().orEmpty())
        } finally {
            // In finally, so the loading flag is cleared even when performQuery throws; the cursor
            // and hasNextPage keep their earlier values in that case.
            isLoading.postValue(false)
        }
    }
}
