/*
 * Drives the product search screen by turning typed text, barcode scans, tab choices and list
 * scrolling into repository calls, and exposes the results and UI switches as LiveData. Typed text
 * goes through onSearchChange, which either fetches recommendations (searches, collections,
 * product previews) or runs a product search. Barcode scans and end-of-list paging go through
 * performUserRequestedSearch, which appends results to the products list and posts them with the
 * query highlighted in each title. currentSearchQuery, scannedBarcode and isSearchingBarcode
 * decide what the next page asks for, and searchGeneration lets older responses be dropped.
 * onTabSelected should run before a search so that the tab's facet filters and scope apply.
 */
package co.belvirex.app.search.modules.search

import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.search.modules.productsList.GetQueriedProductsUseCase
import co.belvirex.app.search.modules.search.viewobjects.SearchTab
import co.belvirex.app.search.modules.search.viewobjects.SearchTabs
import co.belvirex.app.search.utils.datasources.barcodescanner.BarcodeScannerDataSource
import co.belvirex.app.search.utils.pokos.ProductSearchItem
import co.belvirex.app.search.utils.repositories.photosearch.PhotoSearchRepository
import co.belvirex.app.search.utils.repositories.recommendedsearches.SearchRecommendationsRepository
import co.belvirex.app.search.utils.repositories.recommendedsearches.SearchRecommendationsRepositoryInterface
import co.belvirex.app.search.utils.repositories.search.SearchRepository
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.extensions.shopify.getFormattedTitle
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.repositories.search.SearchRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commonandroid.extensions.strings.fromHtml
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.RelatedCategory
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commondomain.models.SearchType
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.models.search.MultipageSearchTab
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.LogHelperInterface
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource
import kotlinx.coroutines.launch

/**
 * Every dependency has a default, either a shared object or a fresh instance, so the screen can
 * build it without arguments and tests can inject substitutes. The default
 * GetQueriedProductsUseCase is built from whichever searchRepository is passed in.
 */
internal class SearchViewModel(
    private val searchRepository: SearchRepositoryInterface = SearchRepository,
    private val logger: LogHelperInterface = LogHelper,
    private val searchRecommendationsRepository: SearchRecommendationsRepositoryInterface = SearchRecommendationsRepository,
    barcodeScannerDataSource: BarcodeScannerDataSourceInterface = BarcodeScannerDataSource,
    photoSearchRepository: PhotoSearchRepositoryInterface = PhotoSearchRepository,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val getQueriedProductsUseCase: GetQueriedProductsUseCase = GetQueriedProductsUseCase(
        searchRepository = searchRepository,
    ),
    getMultiPageSearchUseCase: GetMultiPageSearchUseCase = GetMultiPageSearchUseCase(),
    cartRepository: CartRepositoryInterface = CartRepository,
) : ViewModel() {

    /**
     * Set by onEndOfListReached and cleared in the finally block of both search coroutines,
     * success or failure. Until one of them ends, no further page load starts.
     */
    private var isLoadingNextPage: Boolean = false

    /**
     * Set by barcodeCaptured and cleared by text searches; it makes loadMore page through
     * scannedBarcode with the barcode source instead of the typed query.
     */
    private var isSearchingBarcode = false

    /**
     * While true, the next onSearchChange skips recommendations and runs a product search, then
     * resets it to false.
     */
    private var isUserSearchRequest: Boolean = false

    /**
     * The selected tab. Its facetFilters become filter categories for product searches, and
     * toMultipageSearchTab() scopes recommendations and the products list page.
     */
    private var multiPageSearchIndex: SearchTab? = null

    /**
     * Raised by each query change and by each search that is not NEXT_PAGE; a search keeps the
     * value it saw after its own increment. Example: a search holding 4 is still running when the
     * query changes, the counter moves to 5 or more, and that response is thrown away.
     */
    private var searchGeneration = 0

    /**
     * A null value, posted by clearSearch and updateProductsPreview, means no list to show.
     */
    val productsLiveData = MutableLiveData<List<ProductSearchItem>>()

    val progressLiveData: LiveData<Boolean> = searchRepository.isLoadingLiveData

    val productsCountLiveData: LiveData<Int> = cartRepository.itemsCountLiveData

    val showBarcodeScannerLiveData = MutableLiveData<Boolean>()

    val showSearchRecommendationsLiveData = MutableLiveData<Boolean>()

    val showCollectionsRecommendationsLiveData = MutableLiveData<Boolean>()

    /**
     * Holds a string resource id: popular searches when a query is typed, trending searches when
     * the query is empty.
     */
    val searchRecommendationsTypeLiveData = MutableLiveData<Int>()
    val searchRecommendationsLiveData = MutableLiveData<List<String>>()

    val collectionsRecommendationsLiveData = MutableLiveData<List<BelvirexCollection>>()

    val showPhotoSearchLiveData = MutableLiveData<Boolean>()

    val clearSearchLiveData = MutableLiveData<Boolean>()

    val relatedCategoriesLiveData = MutableLiveData<List<RelatedCategory>>()

    val multiPageSearchLiveData = MutableLiveData<SearchTabs>()

    /**
     * Emitted with value, not postValue, so showProductsListPage must run on the main thread.
     */
    val showProductsListPageLiveData = SingleLiveEvent<SearchInfo>()

    /**
     * Kept so that later pages of a barcode search query the same code.
     */
    private var scannedBarcode: String = ""
    private var currentSearchQuery: String = ""
    /**
     * Lets updateProductsPreview skip only the first empty-query search when previews are
     * unsupported.
     */
    private var isFirstProductPreview = true

    /**
     * A list to save products so that we can do pagination in our search result
     */
    private val products = mutableListOf<Storefront.Product>()

    /**
     * These values are posted, so observers get them asynchronously. searchRepository.init() runs
     * here, before any search is launched.
     */
    init {
        // if barcode feature is enabled
        // set true/false to show barcode scanner icon in search
        showBarcodeScannerLiveData.postValue(barcodeScannerDataSource.isEnabled)
        showPhotoSearchLiveData.postValue(photoSearchRepository.isEnabled)
        multiPageSearchLiveData.postValue(getMultiPageSearchUseCase.invoke())
        searchRepository.init()
    }

    /**
     * Resets the local list and the repository's search state when the screen's ViewModel is
     * destroyed.
     */
    override fun onCleared() {
        clearSearch()
        super.onCleared()
    }

    fun onTabSelected(selectedIndex: SearchTab?) {
        this.multiPageSearchIndex = selectedIndex
    }

    fun onSearchChange(
        productQuery: String
    ) {
        currentSearchQuery = productQuery
        isSearchingBarcode = false
        // Raised even when only recommendations follow, so a product search for an earlier query
        // cannot overwrite results.
        searchGeneration++
        products.clear()
        // Show recommendations unless the user explicitly requested a search
        if (searchRecommendationsRepository.isEnabled && !isUserSearchRequest) performRecommendationsSearch()
        else {
            // Reset before searching, so only the one text change after setToUserRequest(true)
            // bypasses recommendations.
            setToUserRequest(false)
            performUserRequestedSearch(
                productQuery,
                SearchType.NEW_AUTO_COMPLETE_SEARCH,
                source = ProductViewSource.search_text
            )
        }
        // Posts true only when the query has non-whitespace characters.
        clearSearchLiveData.postValue(productQuery.isNotBlank())
    }

    fun clearSearch() {
        products.clear()
        searchRepository.clearSearch()
        productsLiveData.postValue(null)
    }

    /**
     * Enters barcode mode so that later pages keep querying the scanned code, and uses the default
     * USER_REQUESTED_SEARCH type.
     */
    fun barcodeCaptured(scannedCode: String) {
        isSearchingBarcode = true
        scannedBarcode = scannedCode
        products.clear()
        performUserRequestedSearch(scannedCode, source = ProductViewSource.search_barcode)
    }

    fun onEndOfListReached() {
        // Scroll callbacks can fire repeatedly; this check starts only one page load until a
        // search coroutine finishes.
        if (!isLoadingNextPage) {
            isLoadingNextPage = true
            loadMore()
        }
    }

    fun setToUserRequest(isUserRequest: Boolean) {
        // In preview-only mode the flag keeps its current value and this call changes nothing.
        if (searchRecommendationsRepository.displaysPreviewOnly)
            return
        isUserSearchRequest = isUserRequest
    }

    fun setupRecommendedSearches() {
        if (searchRecommendationsRepository.isEnabled)
            performRecommendationsSearch()
    }

    /**
     * With recommendations and product preview both available, a non-empty query clears results
     * and opens the products list page, while an empty one does nothing. Otherwise it searches in
     * place with currentSearchQuery, not the searchQuery argument.
     */
    fun openSearchResults(searchQuery: String) {
        if (showProductsList()) {
            if (searchQuery.isNotEmpty()) {
                clearSearch()
                showProductsListPage(searchQuery)
            }
        } else {
            onKeyboardSearchButtonClicked()
        }
    }

    fun onInlineSelectorPillClicked(searchQuery: String) {
        showProductsListPage(searchQuery)
    }

    private fun showProductsListPage(searchQuery: String) {
        // With a tab selected, its facet filters go along; if toMultipageSearchTab() returns null,
        // the filters are null too.
        multiPageSearchIndex?.let {
            showProductsListPageLiveData.value =
                SearchInfo(searchQuery, it.toMultipageSearchTab()?.facetFilters)
        } ?: run {
            showProductsListPageLiveData.value = SearchInfo(
                searchQuery = searchQuery,
                multipageSearchFacetFilters = null
            )
        }
    }

    private fun showProductsList(): Boolean {
        return searchRecommendationsRepository.isEnabled && searchRecommendationsRepository.supportsProductPreview
    }

    private fun onKeyboardSearchButtonClicked() {
        isSearchingBarcode = false
        products.clear()
        performUserRequestedSearch(currentSearchQuery, source = ProductViewSource.search_text)
    }

    /**
     * NEXT_PAGE does not raise searchGeneration and the list is not cleared, so the new page is
     * appended to the products already held.
     */
    private fun loadMore() {
        val id = if (isSearchingBarcode) scannedBarcode else currentSearchQuery
        val source = if (isSearchingBarcode) ProductViewSource.search_barcode else ProductViewSource.search_text
        performUserRequestedSearch(
            id,
            SearchType.NEXT_PAGE,
            source,
        )
    }

    /**
     * An empty query asks for trending recommendations and a non-empty one for popular ones, both
     * scoped to the selected tab. Searches are passed on only when non-empty, so an empty result
     * leaves the previous list on screen. Collections and products are always handed on. Failures
     * are only logged.
     */
    private fun performRecommendationsSearch() = viewModelScope.launch {
        try {
            if (currentSearchQuery.isNotEmpty()) {
                searchRecommendationsTypeLiveData.postValue(R.string.search_popular_searches)
                val searchTab: MultipageSearchTab? = multiPageSearchIndex?.toMultipageSearchTab()
                searchRecommendationsRepository.fetchPopularRecommendations(
                    currentSearchQuery,
                    searchTab
                )
            } else {
                searchRecommendationsTypeLiveData.postValue(R.string.search_trending_searches)
                val searchTab: MultipageSearchTab? = multiPageSearchIndex?.toMultipageSearchTab()
                searchRecommendationsRepository.fetchTrendingRecommendations(
                    searchTab
                )
            }.let { recommendations ->
                if (recommendations.searches.isNotEmpty())
                    updateSearchRecommendations(recommendations.searches)

                updateCollectionsRecommendations(recommendations.collections)
                updateProductsPreview(recommendations.products)
            }
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this@SearchViewModel), e.message, e)
        } finally {
            // Cleared here too, so a page load blocked during a recommendations fetch can start
            // once the fetch ends.
            isLoadingNextPage = false
        }
    }

    private fun performUserRequestedSearch(
        productQuery: String,
        searchType: SearchType = SearchType.USER_REQUESTED_SEARCH,
        source: ProductViewSource
    ) = viewModelScope.launch {
        if (searchType != SearchType.NEXT_PAGE) searchGeneration++
        val generation = searchGeneration
        try {
            val filterCategory: List<FilterCategory>? =
                multiPageSearchIndex?.facetFilters?.getMultiPageSearchFilter()
            val searchFilter: FilterQuery = FilterQuery.Search(productQuery, filterCategory)
            val searchResponse =
                getQueriedProductsUseCase.invoke(searchFilter, searchType = searchType)
            // A newer query started while this one was waiting, so its results are discarded
            // before they reach products.
            if (generation != searchGeneration) return@launch
            // Callers clear products before every new search, so this starts a new list for a new
            // query and grows it for NEXT_PAGE.
            products.addAll(searchResponse.products)
            // Set with value, so this line needs the main thread, unlike the postValue just below.
            relatedCategoriesLiveData.value = searchResponse.relatedCategories
            // The whole accumulated list is mapped and posted again on each page, not only the new
            // products.
            productsLiveData.postValue(productsToProductSearchItems(products, source))

            // totalSearchResults is the running total over all loaded pages, not the size of this
            // page.
            analyticsHelper.logProductSearch(
                productQuery = productQuery,
                totalSearchResults = products.size,
                productIdList = products.map(rawIdHelper::rawId)
            )
        } catch (e: Exception) {
            // InvalidSearchException is logged as a warning and anything else as an error; in both
            // cases products stays unchanged.
            when (e) {
                is FeatureException.InvalidSearchException -> logger.logWarning(
                    LogHelper.getTAG(this@SearchViewModel), e.message
                )
                else -> logger.logError(LogHelper.getTAG(this@SearchViewModel), e.message, e)
            }
        } finally {
            isLoadingNextPage = false
        }
    }

    /**
     * Example: ["Shoes"] gives one FilterCategory titled "Shoes" whose single Filter has title and
     * tag "Shoes" and no image. An empty list gives an empty list.
     */
    private fun List<String>.getMultiPageSearchFilter(): List<FilterCategory>? {
        return map { option ->
            FilterCategory(
                title = option,
                listOf(
                    Filter(
                        title = option,
                        image = null,
                        tag = option
                    )
                )
            )
        }
    }

    private fun productsToProductSearchItems(
        products: List<Storefront.Product>,
        source: ProductViewSource
    ): List<ProductSearchItem> {
        // Titles are highlighted with currentSearchQuery even for barcode results, so the barcode
        // itself is never highlighted.
        return products.map {
            val highlightedQueryString =
                it.getFormattedTitle().highlightSearchQuery(currentSearchQuery)
            ProductSearchItem(it, highlightedQueryString, source)
        }
    }

    /**
     * @return the string which replaces the query string to the HTML where the query string is emphasized
     */
    private fun String.highlightSearchQuery(searchQuery: String): Spanned {
        // Regex.escape makes the query match literally, so "a+b" matches only that text.
        // IGNORE_CASE keeps the title's own case: query "shirt" turns "Blue Shirt" into "Blue
        // <b>Shirt</b>".
        val titleHtml = if (searchQuery.isNotBlank()) {
            Regex(Regex.escape(searchQuery), RegexOption.IGNORE_CASE).replace(this) { "<b>${it.value}</b>" }
        } else this
        // The title itself is parsed as HTML too, including when the query is blank.
        return titleHtml.fromHtml()
    }

    private fun updateSearchRecommendations(searches: List<String>) {
        if (searches.isNotEmpty()) {
            showSearchRecommendationsLiveData.postValue(true)
            searchRecommendationsLiveData.postValue(searches)
        } else {
            showSearchRecommendationsLiveData.postValue(false)
        }
    }

    /**
     * Nothing is posted when the list is empty or previews are unsupported, so the previous
     * collections stay on screen.
     */
    private fun updateCollectionsRecommendations(collections: List<BelvirexCollection>) {
        if (collections.isNotEmpty() && searchRecommendationsRepository.supportsProductPreview) {
            showCollectionsRecommendationsLiveData.postValue(true)
            collectionsRecommendationsLiveData.postValue(collections)
        }
    }

    private fun updateProductsPreview(products: List<Storefront.Product>?) {
        if (searchRecommendationsRepository.supportsProductPreview) {
            // This is false only when preview-only mode is on, products is an empty list and the
            // query is empty. In that case null is posted, which is also what happens when
            // products is null.
            val showProductsPreview = !searchRecommendationsRepository.displaysPreviewOnly ||
                    !(products?.isEmpty() == true) ||
                    currentSearchQuery.isNotEmpty()
            productsLiveData.postValue(
                if (showProductsPreview && products != null)
                    productsToProductSearchItems(
                        products,
                        ProductViewSource.search_text
                    )
                else null
            )
        } else {
            // Without preview support, a normal product search stands in for the preview. Only the
            // first call with an empty query is skipped; later empty-query calls still search.
            if (!isFirstProductPreview || currentSearchQuery.isNotEmpty()) {
                performUserRequestedSearch(
                    productQuery = currentSearchQuery,
                    searchType = SearchType.NEW_AUTO_COMPLETE_SEARCH,
                    source = ProductViewSource.search_text
                )
            }
            isFirstProductPreview = false
        }
    }

    fun getCollectionAtIndex(index: Int): BelvirexCollection? {
        // Returns null only when no list has been set. An index outside the list throws, and a
        // value posted but not yet delivered is not seen.
        return collectionsRecommendationsLiveData.value?.get(index)
    }
}
