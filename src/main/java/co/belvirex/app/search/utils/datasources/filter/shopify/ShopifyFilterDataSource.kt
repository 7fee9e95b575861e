package co.belvirex.app.search.utils.datasources.filter.shopify

import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

/**
 * The fallback when no search provider is on: the store's own search offers no filter categories,
 * so the filter button stays hidden and products come from the sort data source.
 */
object ShopifyFilterDataSource : FilterDataSourceInterface {

    override fun isEnabled(): Boolean = true

    override val canFetchMoreProducts: Boolean
        get() = true

    override val canSort: Boolean
        get() = true

    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory>? = emptyList()

    override suspend fun fetchCollectionProductsAndRelatedCategories(filterQuery: FilterQuery.Collection, fetchNextPage: Boolean): ProductsAndRelatedCategories? = null
}
