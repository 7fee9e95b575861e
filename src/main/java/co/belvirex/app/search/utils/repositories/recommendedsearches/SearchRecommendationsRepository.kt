/*
 * Turns the output of the active search-recommendation source into product, collection and search
 * lists ready for display. Each fetch first asks the data source for search terms and IDs and
 * trims them. It then resolves collection and product IDs through the Shopify data sources, so up
 * to two further lookups follow the first call. The chosen source is cached in a mutable field
 * shared by every caller of this object until clearDataSource resets it. When no source is
 * enabled, the fetches return empty lists, and isEnabled and shouldUpdateProducts report false.
 */
package co.belvirex.app.search.utils.repositories.recommendedsearches

import co.belvirex.app.search.models.Recommendations
import co.belvirex.app.search.utils.datasources.recommendedsearches.AlgoliaSearchRecommendationsDataSource
import co.belvirex.app.search.utils.datasources.recommendedsearches.FastSimonSearchRecommendationsDataSource
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchSpringSearchRecommendationsDataSource
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.commondomain.models.search.MultipageSearchTab
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse

/**
 * Singleton repository that manages the data source for search recommendations.
 *
 * The data source is lazily initialized on first use based on priority (first enabled wins):
 * 1. Algolia Search Recommendations
 * 2. FastSimon Search Recommendations
 * 3. SearchSpring Search Recommendations
 */
object SearchRecommendationsRepository : SearchRecommendationsRepositoryInterface {

    /**
     * Null means either that no source has been chosen yet or that none is enabled. In the second
     * case setDataSource reruns on every read, because a null result is never cached.
     */
    private var dataSource: SearchRecommendationsDataSourceInterface? = null

    private val dataSourceValue: SearchRecommendationsDataSourceInterface?
        get() {
            if (dataSource == null) {
                dataSource = setDataSource()
            }
            return dataSource
        }

    override val isEnabled: Boolean
        get() = dataSourceValue?.isEnabled ?: false

    /**
     * This is evaluated once, when the object is initialized, unlike the getters around it, so
     * later changes to either Algolia index do not change it.
     */
    private val isNewSearchAvailable: Boolean = AlgoliaClientHelper.merchandisingIndex.isNotNull() ||
            AlgoliaClientHelper.newProductSearchIndex.isNotNull()

    /**
     * This can be true even when no recommendation source is selected, since isNewSearchAvailable
     * does not depend on dataSourceValue.
     */
    override val supportsProductPreview: Boolean
        get() = FastSimonSearchRecommendationsDataSource.isEnabled ||
                SearchSpringSearchRecommendationsDataSource.isEnabled ||
                isNewSearchAvailable

    override val displaysPreviewOnly: Boolean
        get() = SearchSpringSearchRecommendationsDataSource.isEnabled

    override suspend fun fetchTrendingRecommendations(multipageSearchTab: MultipageSearchTab?): Recommendations {
        val recommendations = dataSourceValue?.fetchTrendingRecommendations(multipageSearchTab)

        // Limit searches to 8
        val searches = recommendations?.searches?.take(8)

        // Limit collections to 5
        val collectionsIds = recommendations?.collectionsIds
        // isNullOrEmpty skips the Shopify lookup both when the source returned nothing and when it
        // returned no collection IDs. For example, 7 IDs become the first 5 sent to
        // findCollectionsByIds.
        val collections = if (collectionsIds.isNullOrEmpty()) {
            null
        } else {
            ShopifyCollectionsDataSource.findCollectionsByIds(collectionsIds.take(5))
        }

        // Limit products to 4
        val productsIds = recommendations?.productsIds
        val products = if (productsIds.isNullOrEmpty()) {
            null
        } else {
            val pdsi: ProductsDataSourceInterface = ShopifyProductsDataSource
            // With 10 product IDs, only the first 4 are looked up.
            pdsi.findProductsById(productsIds.take(4))
        }

        // A null from any step becomes an empty list, so all three lists passed here are non-null.
        return Recommendations(
            products = products.orEmpty(),
            searches = searches.orEmpty(),
            collections = collections.orEmpty(),
        )
    }

    override suspend fun fetchPopularRecommendations(
        searchTerm: String,
        multipageSearchTab: MultipageSearchTab?
    ): Recommendations {
        val recommendations = dataSourceValue?.fetchPopularRecommendations(searchTerm, multipageSearchTab)

        // Limit searches to 8
        val searches = recommendations?.searches?.take(8)

        // Limit collections to 5
        val collectionsIds = recommendations?.collectionsIds
        val collections = if (collectionsIds.isNullOrEmpty()) {
            null
        } else {
            // The collection handling matches the trending path: at most 5 IDs, and no call when
            // there are none.
            ShopifyCollectionsDataSource.findCollectionsByIds(collectionsIds.take(5))
        }

        // Products are not limited
        val productsIds = recommendations?.productsIds
        val products = if (productsIds.isNullOrEmpty()) {
            null
        } else {
            val pdsi: ProductsDataSourceInterface = ShopifyProductsDataSource
            // All product IDs go into one lookup, so a long popular result means a larger request
            // than in the trending path.
            pdsi.findProductsById(productsIds)
        }

        return Recommendations(
            products = products.orEmpty(),
            searches = searches.orEmpty(),
            collections = collections.orEmpty(),
        )
    }

    override suspend fun shouldUpdateProducts(
        productsIsEmpty: Boolean,
        searchQueryIsEmpty: Boolean,
    ): Boolean {
        // orFalse turns the null from a missing source into false.
        return dataSourceValue?.shouldUpdateProducts(
            productsIsEmpty,
            searchQueryIsEmpty,
        ).orFalse()
    }

    /**
     * A new FastSimon or SearchSpring instance is built each time selection reruns, while the
     * Algolia source is an object returned as it is.
     */
    private fun setDataSource(): SearchRecommendationsDataSourceInterface? {
        return when {
            AlgoliaSearchRecommendationsDataSource.isEnabled -> AlgoliaSearchRecommendationsDataSource
            FastSimonSearchRecommendationsDataSource.isEnabled -> FastSimonSearchRecommendationsDataSource()
            SearchSpringSearchRecommendationsDataSource.isEnabled -> SearchSpringSearchRecommendationsDataSource()
            else -> null
        }
    }

    /**
     * This only resets the cache. The next property read or fetch runs setDataSource again, so it
     * should follow any change in which source is enabled.
     */
    fun clearDataSource() {
        dataSource = null
    }
}
