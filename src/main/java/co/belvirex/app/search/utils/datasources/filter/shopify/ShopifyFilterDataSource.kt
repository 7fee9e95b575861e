/*
 * Reads filter categories and filtered product pages from the Storefront API through
 * ShopifyHelper, which builds and runs the queries. fetchFilterCategories asks for a single item,
 * because it needs only the filters; the two product fetches page twelve at a time. Both product
 * fetches and resetSearch share pageCursor in this singleton: a first-page fetch clears it, each
 * page stores the next cursor, and a next-page request with no cursor returns an empty result
 * without querying.
 */
package co.belvirex.app.search.utils.datasources.filter.shopify

import co.belvirex.app.search.models.sort.ShopifySortOption
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.extensions.shopify.fragmentForProduct
import co.belvirex.app.utils.extensions.shopify.fragmentForProductConnection
import co.belvirex.app.utils.extensions.shopify.fragmentForProductPriceRanges
import co.belvirex.app.utils.extensions.shopify.getLastCursor
import co.belvirex.app.utils.extensions.shopify.getProductsItems
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.helpers.RawIdHelper
import com.google.gson.JsonParser
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/**
 * The fallback when no search provider is on: the store's own product filters (Storefront API), while the
 * shopify-native-search-filtering-enabled flag is on. The categories are the filters of a collection's or a
 * search's products; a filter's tag is the input the store gave its value. With filters chosen, the products
 * come narrowed from here; without, from the sort data source (null).
 */
object ShopifyFilterDataSource : FilterDataSourceInterface {

    /**
     * Products per page for both product fetches; filter lookups use 1.
     */
    private const val PAGE_SIZE = 12

    /**
     * The cursor after the last product served; one value is shared by collection and search
     * paging.
     */
    private var pageCursor: String? = null

    override fun isEnabled(): Boolean = LaunchDarklyFeatureFlag().isShopifyNativeSearchFilteringEnabled

    override val canFetchMoreProducts: Boolean
        get() = pageCursor != null

    override val canSort: Boolean
        get() = true

    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory>? {
        if (!isEnabled()) return emptyList()
        // first is 1 because only the filters matter here, not the products.
        val filters = when (filterQuery) {
            is FilterQuery.Collection -> collectionProducts(filterQuery, 1, null) { it.filters(::filterFields) }?.filters
            is FilterQuery.Search -> searchResults(filterQuery, 1, null) { it.productFilters(::filterFields) }?.productFilters
        }
        // Filters with no values are dropped; each value becomes a Filter with its label, its
        // input as tag, and its count. Example: Color with Red (4) and Blue (0) gives category
        // Color holding both.
        return filters.orEmpty().filter { it.values.isNotEmpty() }.map { filter ->
            FilterCategory(filter.label, filter.values.map { Filter(it.label, null, it.input, it.count) })
        }
    }

    override suspend fun fetchCollectionProductsAndRelatedCategories(filterQuery: FilterQuery.Collection, fetchNextPage: Boolean): ProductsAndRelatedCategories? {
        // Returning here leaves pageCursor as it was.
        if (!isEnabled() || !filterQuery.hasFilters) return null
        // Trace: a first call with fetchNextPage false clears the cursor, loads items 1 to 12 and
        // keeps cursor c12; the next call with true loads items after c12; once the cursor is
        // null, such a call returns an empty result.
        if (!fetchNextPage) pageCursor = null else if (pageCursor == null) return ProductsAndRelatedCategories()
        val products = collectionProducts(filterQuery, PAGE_SIZE, pageCursor) { it.fragmentForProductConnection(includePriceRanges = true) }
        // Whatever getLastCursor gives becomes the cursor; a null ends paging.
        pageCursor = products?.getLastCursor()
        return ProductsAndRelatedCategories(products?.getProductsItems().orEmpty())
    }

    /** A page of the store's search narrowed by the chosen filters; null when none are chosen. */
    suspend fun searchProducts(filterQuery: FilterQuery.Search, fetchNextPage: Boolean): ProductsAndRelatedCategories? {
        if (!isEnabled() || !filterQuery.hasFilters) return null
        if (!fetchNextPage) pageCursor = null else if (pageCursor == null) return ProductsAndRelatedCategories()
        val results = searchResults(filterQuery, PAGE_SIZE, pageCursor) { connection ->
            connection.pageInfo { it.hasNextPage() }.edges { edge ->
                edge.cursor().node { item -> item.onProduct { it.fragmentForProduct().fragmentForProductPriceRanges() } }
            }
        }
        // The last edge's cursor is kept only while hasNextPage is true. Example: 12 edges with
        // more behind keep edge 12's cursor; 7 edges with none set it to null.
        pageCursor = results?.edges?.lastOrNull()?.cursor?.takeIf { results.pageInfo?.hasNextPage == true }
        return ProductsAndRelatedCategories(results?.edges.orEmpty().mapNotNull { it.node as? Storefront.Product })
    }

    override fun resetSearch() {
        // This also ends collection paging, since the cursor is shared.
        pageCursor = null
    }

    private fun filterFields(filter: Storefront.FilterQuery) {
        // Requests each filter's label and, for each value, its label, count and input.
        filter.label().values { it.label().count().input() }
    }

    private suspend fun collectionProducts(
        filterQuery: FilterQuery.Collection,
        first: Int,
        cursor: String?,
        fields: (Storefront.ProductConnectionQuery) -> Unit,
    ): Storefront.ProductConnection? {
        // Sorts other than ShopifySortOption make sortKey and reverse null here.
        val sortOption = filterQuery.sortOption as? ShopifySortOption
        val query = ShopifyHelper.performQueryWithCountryContext {
            node(ID(RawIdHelper.toCollectionId(filterQuery.collection.id))) { node ->
                node.onCollection { collection ->
                    collection.products({
                        it.first(first).after(cursor).sortKey(sortOption?.sortKey).reverse(sortOption?.isReverse)
                            .filters(productFilters(filterQuery))
                    }, fields)
                }
            }
        }
        // A node that is not a collection gives null.
        return (ShopifyHelper.performQuery(query).node as? Storefront.Collection)?.products
    }

    private suspend fun searchResults(
        filterQuery: FilterQuery.Search,
        first: Int,
        cursor: String?,
        fields: (Storefront.SearchResultItemConnectionQuery) -> Unit,
    ): Storefront.SearchResultItemConnection? {
        val query = ShopifyHelper.performQueryWithCountryContext {
            search(filterQuery.query, {
                // Only product results are requested, so other search types never appear.
                it.first(first).after(cursor).types(listOf(Storefront.SearchType.PRODUCT))
                    .productFilters(productFilters(filterQuery))
            }, fields)
        }
        return ShopifyHelper.performQuery(query).search
    }

    /** The chosen filters as the store's product filters, read back from the inputs that are their tags. */
    private fun productFilters(filterQuery: FilterQuery): List<Storefront.ProductFilter> =
        filterQuery.filterCategories.orEmpty().flatMap { it.filters }.map { filter ->
            val input = JsonParser.parseString(filter.tag).asJsonObject
            // Each chosen filter's tag must hold a JSON object, or parsing throws. The known keys
            // are available, productType, and variantOption with name and value; other keys are
            // ignored. Example: {"productType":"Shoes"} yields a filter on product type Shoes.
            Storefront.ProductFilter().apply {
                input["available"]?.let { setAvailable(it.asBoolean) }
                input["productType"]?.let { setProductType(it.asString) }
                // variantOption needs both name and value; if either is absent, this line throws.
                input["variantOption"]?.asJsonObject?.let { setVariantOption(Storefront.VariantOptionFilter(it["name"].asString, it["value"].asString)) }
            }
        }
}
