/*
 * Fetches product search results from Searchanise and resolves them to full products. Each search
 * sends the integration key, the term and a start index with a fixed page size of 10, maps the
 * returned hits to product ids and loads those ids through ShopifyProductsDataSource. Enabled
 * state, key and page counter are read from the companion object, so every instance shares one
 * page position. Any failure, including a missing key or URL, is logged and rethrown as a
 * FetchFailedException.
 */
package co.belvirex.app.search.utils.datasources.search

import co.belvirex.app.BuildConfig
import co.belvirex.app.models.searchanise.SearchaniseSearchResponse
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.apiservices.SearchaniseService
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.LogHelperInterface

import com.shopify.buy3.Storefront

class SearchaniseDataSource(
    private val logger: LogHelperInterface = LogHelper,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper
) : SearchDataSourceInterface {

    companion object {
        private const val PAGE_SIZE = 10

        /**
         * Zero-based page index shared by all instances; any search that is not a next-page
         * request resets it.
         */
        private var pageNum = 0

        private val isEnabled: Boolean
            get() = integration?.enabled ?: false

        /**
         * An absent integration or key yields a blank string, which performSearch rejects before
         * any request is made.
         */
        private val apiKey: String
            get() = integration?.key ?: ""

        private val integration: Integration?
            get() = IntegrationHelper.getIntegration(IntegrationValues.SEARCHANISE)

        /**
         * The build-time URL takes priority; the integration's own URL is used only when the build
         * value is null.
         */
        private val searchaniseUrl: String
            get() = BuildConfig.SEARCHANISE_URL ?: IntegrationValues.SEARCHANISE.url

        private val isAutoCompleteAvailable = false
    }

    override fun isEnabled() = isEnabled

    override fun isAutoCompleteAvailable() = isAutoCompleteAvailable

    private val searchaniseService: SearchaniseService by lazy {
        // Built on the first search, so the URL is read at that moment and kept for the life of
        // this instance.
        retrofitHelper.createClient(searchaniseUrl, null, "X-Authorization", emptyList())
            .create(SearchaniseService::class.java)
    }

    override suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean?> {
        val foundProducts = performSearch(nextPage, filterQuery.query)
        return Pair(ProductsAndRelatedCategories(foundProducts), null)
    }

    private fun getSearchStartIndex(nextPage: Boolean): String {
        if (nextPage) pageNum++ else pageNum = 0
        // Start index is page times page size: a fresh search gives 0, and the following next-page
        // calls give 10, then 20.
        return (pageNum * PAGE_SIZE).toString()
    }

    private fun getProductIds(response: SearchaniseSearchResponse): List<String> {
        // Hits without a product id are skipped.
        return response.items.mapNotNull { hit -> hit.productId?.let { RawIdHelper.toProductId(it) } }
    }

    private suspend fun performSearch(
        nextPage: Boolean,
        searchTerm: String
    ): List<Storefront.Product> {
        return try {
            // This throw is caught by the handler below, so callers receive a FetchFailedException
            // rather than the NullDataException.
            if (apiKey.isBlank() || searchaniseUrl.isBlank())
                throw AsyncException.NullDataException("Failed to search products")
            val startIndex = getSearchStartIndex(nextPage)
            // Get resultsList w/ product id's from search response
            val response = searchaniseService.searchProducts(
                auth = apiKey,
                term = searchTerm,
                startIndex = startIndex,
                limit = PAGE_SIZE.toString()
            )
            ShopifyProductsDataSource.findProductsById(getProductIds(response), true)
        } catch (e: Exception) {
            logger.logError(with(LogHelper) { this@SearchaniseDataSource.TAG }, e.message, e)
            throw AsyncException.FetchFailedException("Error fetching products")
        }
    }

}
