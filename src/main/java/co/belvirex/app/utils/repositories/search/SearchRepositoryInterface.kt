/*
 * Contract for store product search. searchProducts returns products with their related
 * categories, and isLoadingLiveData reports whether a search is under way. init and clearSearch
 * sit alongside them.
 */
package co.belvirex.app.utils.repositories.search

import androidx.lifecycle.LiveData
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.SearchType
import co.belvirex.commondomain.models.filter.FilterQuery

interface SearchRepositoryInterface {
    val isLoadingLiveData: LiveData<Boolean>

    fun init()

    fun clearSearch()

    /**
     * A NEXT_PAGE search continues the last one; any other type starts from the first page.
     */
    suspend fun searchProducts(filterQuery: FilterQuery.Search, searchType: SearchType): ProductsAndRelatedCategories
}
