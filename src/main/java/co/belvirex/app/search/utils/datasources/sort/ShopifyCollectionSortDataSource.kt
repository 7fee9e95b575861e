/*
 * Pages through a Shopify collection's products, twelve per request, using a fixed set of sort
 * options. As a singleton it keeps one cursor and page counter for every caller. A call with
 * fetchNextPage false restarts at the first page, and later calls with true continue from the
 * cursor the previous response left. canFetchMoreProducts reads that same cursor, and resetSearch
 * clears it.
 */
package co.belvirex.app.search.utils.datasources.sort

import co.belvirex.app.search.models.sort.ShopifySortOption
import co.belvirex.app.search.utils.enums.ShopifySortOptionType
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.products.ProductQueries
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.extensions.shopify.getLastCursor
import co.belvirex.app.utils.extensions.shopify.getProductsItems
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.models.sort.BaseSortOption

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

object ShopifyCollectionSortDataSource : CollectionSortDataSourceInterface {

    /**
     * Advanced on each next-page call but never sent in the query, which relies on pageCursor
     * alone.
     */
    private var page = 0
    private var pageCursor: String? = null

    override fun setup() {
        super.setup()
    }

    /**
     * More products follow while the last response gave a cursor; it gives none on the last page.
     */
    override val canFetchMoreProducts: Boolean
        get() = !pageCursor.isNullOrBlank()

    /**
     * Ignores filterQuery and builds one option per ShopifySortOptionType value, in declaration
     * order.
     */
    override suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption> {
        return ShopifySortOptionType.values().map {
            ShopifySortOption(
                title = ResourceRepository.getString(it.title),
                sortKey = it.sortKey,
                isReverse = it.isReverse,
            )
        }
    }

    override suspend fun fetchSortedProducts(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
    ): List<Storefront.Product> {
        // A sort option of another type, or null, leaves sortKey and isReverse null in the query.
        val option = sortOption as? ShopifySortOption
        // A fresh fetch clears the cursor before querying. For example, after two next-page calls
        // page is 2, and a fresh call returns it to 0.
        if (!fetchNextPage) {
            pageCursor = null
            page = 0
        } else {
            page++
        }
        val productsResponse = ShopifyHelper.performQuery(
            query = ProductQueries.queryForProducts(
                collectionId = ID(RawIdHelper.toCollectionId(collection.id)),
                pageSize = 12,
                pageCursor = pageCursor,
                sortKey = option?.sortKey,
                isReverse = option?.isReverse,
            ),
        )

        val collectionNode = productsResponse.node as? Storefront.Collection
        if (collectionNode != null) {
            // Stored even when the node has no product items; the fallback below then overwrites
            // it.
            pageCursor = collectionNode.getLastCursor()
            collectionNode.getProductsItems()?.let { return it }
        }

        // Falls back to the root products connection when the node has no product items
        return when (val productsData = productsResponse.products) {
            // Reached when neither path produced products.
            null -> throw AsyncException.NullDataException("Failed to fetch Shop data for ${collection.id}.")
            else -> {
                pageCursor = productsData.getLastCursor()
                productsData.getProductsItems()
            }
        }
    }

    override fun resetSearch() {
        pageCursor = null
        page = 0
    }
}
