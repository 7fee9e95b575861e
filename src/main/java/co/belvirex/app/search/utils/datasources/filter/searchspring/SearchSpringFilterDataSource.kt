/*
 * Answers filter and collection-product requests through the SearchSpring search service, turning
 * facet data into filter categories and result uids into Shopify products. Every setting comes
 * from the first enabled SearchSpringIntegration, looked up again on each access. That integration
 * decides whether the source is enabled, which background filter scopes a collection, and which
 * collection metafield may be read. Page state is shared between calls: a collection fetch with
 * fetchNextPage false starts at page 1, later true calls advance it, and canFetchMoreProducts
 * reports the last response's pagination. Failures are logged and become empty results instead of
 * propagating.
 */
package co.belvirex.app.search.utils.datasources.filter.searchspring

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.searchspring.SearchSpringIntegration
import co.belvirex.app.search.models.responses.searchSpring.SearchSpringCategory
import co.belvirex.app.search.models.responses.searchSpring.SearchSpringFacetType
import co.belvirex.app.search.models.sort.SearchSpringSortOption
import co.belvirex.app.search.utils.apiservices.SearchSpringService
import co.belvirex.app.search.utils.helpers.SearchSpringHelper
import co.belvirex.app.search.utils.helpers.SearchSpringHelperInterface
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.pokos.Metafield
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.enums.FacetFilterValue
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.RetrofitQueryMapMultiValues
import co.belvirex.datamodel.helpers.RawIdHelper.toCollectionId
import co.belvirex.datamodel.helpers.RawIdHelper.toProductId
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

/**
 * Prefix put before each background filter key, so a configured key "k" is sent as "bgfilter.k".
 */
private const val KEY_BACKGROUND_FILTER = "bgfilter."

/**
 * Each collaborator defaults to a shared object, so a caller can pass its own.
 */
internal class SearchSpringFilterDataSource(
    private val logger: LogHelperInterface = LogHelper,
    private val searchSpringHelper: SearchSpringHelperInterface = SearchSpringHelper,
    private val collectionsDataSource: CollectionsDataSourceInterface = ShopifyCollectionsDataSource
) : FilterDataSourceInterface {

    /**
     * integration only returns an enabled entry, so this is true exactly when one exists and false
     * otherwise.
     */
    override fun isEnabled(): Boolean =
        integration?.enabled.orFalse()

    /**
     * Taken from the helper on first use and kept for the life of this instance.
     */
    private val searchSpringService: SearchSpringService by lazy {
        searchSpringHelper.service
    }

    /**
     * Pagination state from the most recent collection fetch; a failed fetch leaves it unchanged.
     */
    private var canFetchMoreResults: Boolean = false
    private var currentPage: Int = 1

    override val canFetchMoreProducts: Boolean
        get() = canFetchMoreResults

    override val canSort: Boolean
        get() = true

    /**
     * Collection queries send the custom filters plus a handle-only background filter, while
     * search queries send only the terms.
     */
    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory>? {
        return try {
            // Only the facets are needed here, so no products are requested
            val response = when (filterQuery) {
                is FilterQuery.Collection -> searchSpringService.searchProducts(
                    resultsPerPage = 0,
                    other = getFilter(),
                    bgFilters = getBgFilter(filterQuery.collection.handle)
                )

                is FilterQuery.Search -> searchSpringService.searchProducts(resultsPerPage = 0, terms = filterQuery.query)
            }
            getFilterCategoriesWithFacets(response.categories)
        } catch (e: Exception) {
            // Any failure yields an empty list rather than null.
            logger.logError(TAG, "Failed to fetch Filter Categories", e)
            emptyList()
        }
    }

    override suspend fun fetchCollectionProductsAndRelatedCategories(filterQuery: FilterQuery.Collection, fetchNextPage : Boolean): ProductsAndRelatedCategories? {
        return try {
            // For example, a call with false requests page 1, then two calls with true request
            // pages 2 and 3. The increment happens before the request, so a failed request still
            // advances the page.
            currentPage = if (fetchNextPage) currentPage.inc() else 1
            // Turns the selected filter categories into facet parameters, and several values may
            // share one key.
            val categoriesFilters = SearchSpringHelper.buildCategoriesFiltersMap(filterQuery.filterCategories)
            val response = searchSpringService.searchProducts(
                page = currentPage,
                other = getFilter(),
                bgFilters = buildBgFilters(filterQuery),
                sorts = (filterQuery.sortOption as? SearchSpringSortOption)?.toMap().orEmpty(),
                facets = RetrofitQueryMapMultiValues(categoriesFilters)
            )
            // More pages remain unless the current page equals totalPages. A null totalPages
            // counts as more, and missing pagination counts as none. For example, with totalPages
            // 3, page 2 gives true and page 3 gives false.
            canFetchMoreResults = response.pagination?.let { pagination ->
                pagination.totalPages == null || currentPage != pagination.totalPages
            }.orFalse()

            // Results whose uid is null or does not convert to a product id are dropped.
            val productIds = response.results.mapNotNull { it.uid?.toProductId() }

            ProductsAndRelatedCategories(
                products = if (productIds.isEmpty()) {
                    emptyList()
                } else {
                    // The product lookup is skipped when no ids remain.
                    ShopifyProductsDataSource.findProductsById(productIds, true)
                }
            )
        } catch (e: Exception) {
            logger.logError(TAG, "Failed to fetch collection products", e)
            ProductsAndRelatedCategories()
        }
    }

    /**
     * The integration's collectionFilter picks which collection value is stored under its key.
     * Every key is prefixed before returning, and an unmatched mode or a null key gives an empty
     * map.
     */
    private suspend fun buildBgFilters(filterQuery: FilterQuery.Collection): Map<String, String> {
        val bgFilters = mutableMapOf<String, String>()
        when (integration?.collectionFilter?.value) {
            FacetFilterValue.COLLECTION_ID -> {
                integration?.collectionFilter?.key?.run { bgFilters.put(this, filterQuery.collection.id ) }
            }
            FacetFilterValue.COLLECTION_NAME -> {
                integration?.collectionFilter?.key?.run { bgFilters.put(this, filterQuery.collection.title ) }
            }
            FacetFilterValue.COLLECTION_HANDLE -> {
                integration?.collectionFilter?.key?.run { bgFilters.put(this, filterQuery.collection.handle) }
            }
            // Reads the configured metafield from the collection and uses its first value. A
            // missing key, metafield or value is logged and the filter is left out, but other
            // exceptions reach the caller's catch.
            FacetFilterValue.METAFIELD_CUSTOMIZATION -> {
                try {
                    val key = integration?.collectionFilter?.key
                        ?: throw AsyncException.NullDataException("collection filter key is null")
                    val metafield = collectionMetafield
                        ?: throw AsyncException.NullDataException("collectionMetafield not defined but expected")
                    val collectionWithMetafields = collectionsDataSource.findCollectionById(filterQuery.collection.id.toCollectionId(), listOf(metafield))
                    val value = collectionWithMetafields.customMetafields?.map { it.value }?.firstOrNull()
                        ?: throw AsyncException.NullDataException("metafield missing for collection ${filterQuery.collection.id}")
                    bgFilters[key] = value
                } catch (e: AsyncException.NullDataException) {
                    logger.logError(TAG, "failure building bg filter", e)
                }
            }
            else -> Unit
        }
        return bgFilters.toBgFilter()
    }

    /**
     * Custom filters come from collectionOtherFilters, read through
     * SearchSpringHelper.integration.
     */
    private fun getFilter() = SearchSpringHelper.buildCustomFiltersMap(
        SearchSpringHelper.integration?.collectionOtherFilters
    )

    /**
     * Only handle mode produces a filter here, and it is already prefixed, so every other mode
     * sends no background filter for facet requests.
     */
    private fun getBgFilter(collectionHandle: String): Map<String, String> {
        return integration?.collectionFilter?.run {
            if (this.value == FacetFilterValue.COLLECTION_HANDLE) {
                mapOf("${KEY_BACKGROUND_FILTER}${this.key}" to collectionHandle)
            } else {
                null
            }
        } ?: emptyMap()
    }

    /**
     * Prefixes every key and keeps each value unchanged.
     */
    private fun Map<String, String>.toBgFilter() = map { (k, v) -> "${KEY_BACKGROUND_FILTER}${k}" to v }.toMap()

    /**
     * A category is dropped if it has no values or lacks a label or field, and a facet is dropped
     * if it has no label.
     */
    private fun getFilterCategoriesWithFacets(searchSringCategories: List<SearchSpringCategory>?): List<FilterCategory> {
        return searchSringCategories?.filterNot { it.values.isNullOrEmpty() }
            ?.mapNotNull { category ->
                safeLet(
                    category.label,
                    category.field,
                    category.values?.mapNotNull { facet ->
                        facet.label?.let { facetLabel ->
                            Filter(
                                facetLabel,
                                null,
                                when(facet.type) {
                                    // For a range facet with field "price", low 10 and high 50,
                                    // this gives "price.low=10&price.high=50". Any other facet
                                    // gives "price=<value>", and null parts become empty strings.
                                    SearchSpringFacetType.RANGE -> "${category.field}.low=${facet.low.orEmpty()}&${category.field}.high=${facet.high.orEmpty()}"
                                    else -> "${category.field}=${facet.value.orEmpty()}"
                                },
                                facet.count
                            )
                        }
                    }
                ) { label, field, values ->
                    FilterCategory(label, values, field)
                }
            }.orEmpty()
    }

    /**
     * Evaluated on every access, so settings changes apply to the next call.
     */
    private val integration: SearchSpringIntegration?
        get() = IntegrationHelper.integrationsFromSettings.filterIsInstance<SearchSpringIntegration>().firstOrNull { it.enabled == true }

    /**
     * Null unless both the key and the namespace are configured.
     */
    private val collectionMetafield: Metafield?
        get() = safeLet(
            integration?.collectionMetafield?.key,
            integration?.collectionMetafield?.namespace
        ) { key, namespace ->
            Metafield(key, namespace)
        }
}
