/*
 * Sets out what collection code relies on: lookups by id or handle that may yield null, paged
 * product fetches, a reset of that paging, and a check on whether sort and filter can be combined.
 */
package co.belvirex.app.search.utils.repositories.collection

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery

/**
 * fetchNextPage continues from the position saved by earlier fetches, so resetRequests must come
 * first when a new first page is wanted.
 */
interface CollectionRepositoryInterface {
    suspend fun fetchCollectionById(collectionId: String): BelvirexCollection?

    suspend fun fetchCollectionByHandle(handle: String): BelvirexCollection?

    /**
     * A page of the collection's products, filtered and sorted by the query; fetchNextPage
     * continues after the last page fetched.
     */
    suspend fun fetchCollectionProducts(filterQuery: FilterQuery.Collection, fetchNextPage: Boolean): ProductsAndRelatedCategories

    /**
     * Forgets the pages fetched so far, so the next fetch starts from the first page.
     */
    fun resetRequests()

    /**
     * Whether a sort can be applied together with filters.
     */
    fun getCanSortAndFilter(): Boolean
}
