package co.belvirex.app.utils.dataSources.sort

import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.models.sort.BaseSortOption
import com.shopify.buy3.Storefront
import java.io.UnsupportedEncodingException

/**
 * Implementations keep paging state between calls, so resetSearch and canFetchMoreProducts
 * describe the same cursor that fetchSortedProducts advances.
 */
interface CollectionSortDataSourceInterface {

    /**
     * You can perform any required initialization in this method.
     */
    fun setup() {}

    /**
     * Fetch sorted products
     *
     * @param collection BelvirexCollection which holds collection info and products
     * @param fetchNextPage true if should load next page, otherwise it will load first page
     * @param sortOption BaseSortOption selected to sort collection
     * @return list of products to display
     */
    @Throws(UnsupportedEncodingException::class)
    suspend fun fetchSortedProducts(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
    ): List<Storefront.Product>?

    /**
     * Get sort options and filters for collection.
     *
     * @param filterQuery FilterQuery with filters selected
     * @return List<BaseSortOption> containing all possible options to sort collection
     */
    @Throws(FeatureException.InvalidSearchException::class)
    suspend fun getSortOptions(
        filterQuery: FilterQuery? = null
    ): List<BaseSortOption>

    /**
     * Reset search to first page
     */
    fun resetSearch()

    /**
     * Inform if there is more results that can be fetched to show in the collection screen
     *
     * @return value used to check if we reached the end of the list or not
     */
    val canFetchMoreProducts: Boolean
}
