/*
 * Runs a product list screen whose products come either from a search query or from a collection.
 * onCreate picks the path: a non-empty search query becomes a FilterQuery.Search, and anything
 * else loads the collection and becomes a FilterQuery.Collection. Both paths then set up sort
 * options and load the first page. Every later sort, filter or page request goes through
 * loadProducts, which appends results to the shared products buffer and adopts the new query only
 * after a successful fetch. postProductsLiveData rebuilds the whole displayed list from that
 * buffer, applying wishlist flags and countdown timers. Wishlist taps either post a dialog event
 * or add or remove the product directly.
 */
package co.belvirex.app.search.modules.productsList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.modules.base.BaseWishlistViewModel
import co.belvirex.app.search.models.ErrorType
import co.belvirex.app.search.utils.pokos.FilterDialogData
import co.belvirex.app.search.utils.repositories.collection.CollectionRepository
import co.belvirex.app.search.utils.repositories.collection.CollectionRepositoryInterface
import co.belvirex.app.search.utils.repositories.search.SearchRepository
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.extensions.shopify.asProductWithVariantList
import co.belvirex.app.utils.extensions.shopify.variantsRawIds
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.helpers.countdowntimer.CountdownTimerStateHolder
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelper
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelperInterface
import co.belvirex.app.utils.pokos.ProductsListFavoriteSettingsData
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commonandroid.extensions.applicationName
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.models.RelatedCategory
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.models.filter.RelatedCategoryData
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.LogHelperInterface
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The default for each use case is built from the collectionRepository parameter, so an injected
 * repository also reaches the default use cases; cartRepository is not stored and is only read
 * once, for productsCountLiveData.
 */
class ProductsListViewModel(
    private val collectionRepository: CollectionRepositoryInterface =
        CollectionRepository(BelvirexBaseApplication.instance, ShopifyCollectionsDataSource),
    private val appConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val logger: LogHelperInterface = LogHelper,
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val pdpCountdownTimerHelper: PDPCountdownTimerHelperInterface = PDPCountdownTimerHelper(),
    private val getQueriedProductsUseCase: GetQueriedProductsUseCase = GetQueriedProductsUseCase(
        collectionRepository,
        SearchRepository,
    ),
    private val getCollectionUseCase: GetCollectionUseCase =
        GetCollectionUseCase(collectionRepository),
    private val getSortOptionsUseCase: GetSortOptionsUseCase =
        GetSortOptionsUseCase(BelvirexBaseApplication.instance),
    private val getFilterCategoriesUseCase: GetFilterCategoriesUseCase =
        GetFilterCategoriesUseCase(BelvirexBaseApplication.instance),
    private val getSpellCorrectedSearchQueryUseCase: GetSpellCorrectedSearchQueryUseCase =
        GetSpellCorrectedSearchQueryUseCase(),
    cartRepository: CartRepositoryInterface = CartRepository,
) : BaseWishlistViewModel(resourceRepository) {

    val titleLiveData = MutableLiveData<String>()
    val productsLiveData = MutableLiveData<List<ProductWithVariant>>()
    val sortOptionsLiveData = MutableLiveData<List<BaseSortOption>>()
    val filterOptionsLiveData = MutableLiveData<List<String>>()
    val showDefaultSortOptionLiveData = MutableLiveData<Boolean>()
    val progressLiveData = MutableLiveData<Boolean>()
    val updateFiltersDialogSingleEvent = SingleLiveEvent<FilterDialogData>()
    val showAddToWishlistDialogSingleEvent = SingleLiveEvent<AddToWishlistParameter>()
    val showRemoveFromWishlistDialogSingleEvent = SingleLiveEvent<RemoveFromWishlistParameter>()
    val productsCountLiveData: LiveData<Int> = cartRepository.itemsCountLiveData
    val favoriteDataSingleLiveEvent = SingleLiveEvent<ProductsListFavoriteSettingsData>()
    val noSessionSingleLiveEvent = SingleLiveEvent<Pair<String, Storefront.Product>>()
    val showErrorLiveData = SingleLiveEvent<ErrorType>()
    val showFiltersButtonLiveData = MutableLiveData<Boolean>()
    val showProductDetailsLiveEvent = SingleLiveEvent<ProductWithIntentParams>()
    val searchBarLiveData = MutableLiveData<String>()
    val relatedCategoriesLiveData = MutableLiveData<List<RelatedCategory>>()

    // Raw products from every page loaded so far for the current query; cleared by clearData or
    // when a load succeeds with a query different from filterQuery.
    private val products = arrayListOf<Storefront.Product>()
    // Flat list of the active filter titles in display order; removeSingleFilter looks up its
    // selectedIndex here, so the indices must match what the screen shows.
    private val filterOptions = arrayListOf<String>()
    // Null until onCreate builds a search query or a collection loads successfully; loadProducts
    // assigns it only after the fetch succeeds, so a failed sort or filter keeps the previous
    // query.
    private var filterQuery: FilterQuery? = null

    // Set before a load coroutine starts and cleared in its finally block; while true,
    // loadProducts returns at once and refreshFavorites does nothing, so pages are never requested
    // twice at the same time.
    private var isLoadingMoreItems: Boolean = false
    // Number of loads still outstanding; the progress indicator shows while it is above zero, so
    // overlapping loads keep it visible until the last one finishes.
    private var loadingCount = 0
    private var viewSource: CollectionViewSource? = null

    // Synchronized and using postValue so that callers on any thread can change the counter.
    // Example: a collection fetch and a product load overlapping give 2, the first to finish drops
    // it to 1, and progress stays on.
    @Synchronized
    private fun setLoadingCount(x: Int) {
        loadingCount = x
        progressLiveData.postValue(loadingCount > 0)
    }

    // Records the view source for analytics and the title placement, then does all setup in one
    // coroutine so each step sees the filterQuery set by the step before it.
    fun onCreate(
        collectionRawId: String? = null,
        collectionHandle: String? = null,
        collection: BelvirexCollection? = null,
        source: CollectionViewSource? = null,
        relatedCategoryData: RelatedCategoryData? = null,
        searchInfo: SearchInfo? = null
    ) {
        viewSource = source

        viewModelScope.launch {
            setupFavoriteData()

            // Takes the search path only when searchInfo is present with a non-empty query;
            // otherwise it falls through to the collection path.
            if (searchInfo?.searchQuery.isNullOrEmpty().not()) {
                if (searchInfo == null) {
                    updateFilters()
                    return@launch
                }

                val searchQuery = searchInfo.searchQuery ?: run {
                    updateFilters()
                    return@launch
                }

                // The product query uses the spell-corrected text, while the search bar below
                // still shows exactly what the user typed.
                filterQuery = FilterQuery.Search(
                    query = getSpellCorrectedSearchQueryUseCase(searchQuery),
                    relatedCategoryData = relatedCategoryData,
                    multipageSearchFacetFilters = searchInfo.multipageSearchFacetFilters
                )
                // Runs before loadProducts because getSortOptionsUseCase reads the filterQuery
                // assigned just above.
                setupSortOptions()

                searchBarLiveData.postValue(searchQuery)
                loadProducts()
                updateFilters()
            } else {
                // A raw id is converted to a collection id; without one, getCollectionUseCase has
                // only the handle or the passed collection object to work with.
                val collectionId = collectionRawId?.let { rawIdHelper.toCollectionId(it) }
                fetchCollection(collectionId, collectionHandle, collection, relatedCategoryData)
                // fetchCollection suspends until the collection is set up, so filterQuery is
                // already a Collection here on success; on failure it is still null and
                // updateFilters hides the filters button.
                updateFilters()
            }
        }
    }

    // Passing no new items makes postProductsLiveData rebuild the list from the products already
    // loaded, with fresh wishlist flags; it is skipped during a load because that load posts the
    // list itself when it ends.
    fun refreshFavorites() {
        if (!isLoadingMoreItems) {
            postProductsLiveData(arrayListOf())
        }
    }

    // Requests the next page with the current query; calls made while a load is running are
    // ignored by the guard in loadProducts.
    fun onListBottomReached() {
        loadProducts(fetchNextPage = true)
    }

    // clearData empties the buffer, so the sorted results replace the list. Current filter
    // categories are kept only when canSortAndFilter allows sort and filter together; otherwise
    // they are set to null and the sort applies alone.
    fun sortItemSelected(sortOption: BaseSortOption) {
        clearData()
        loadProducts(
            newFilterQuery =
            filterQuery?.copy(
                sortOption = sortOption,
                filterCategories = filterQuery?.filterCategories?.takeIf { canSortAndFilter() }
            )
        )
    }

    // Any failure, including a null filterQuery, gives an empty category list, so the dialog still
    // receives data and the filters button is hidden. Returns the launched Job.
    fun updateFilters() = viewModelScope.launch {
        val filterCategories = try {
            getFilterCategoriesUseCase(
                filterQuery ?: throw AsyncException.NullDataException("Null filter categories")
            )
        } catch (e: Exception) {
            arrayListOf()
        }

        updateFiltersDialogSingleEvent.postValue(
            FilterDialogData(
                filterQuery = filterQuery,
                filterCategories = filterCategories
            )
        )

        showFiltersButtonLiveData.postValue(!filterCategories.isNullOrEmpty())
    }

    // When sort and filter cannot be combined, a query without filters gets the first available
    // sort option and a query with filters gets none, so at most one of them applies. Otherwise
    // the current sort option is carried into the new filters.
    fun applyFilters(newFilterQuery: FilterQuery?) {
        clearData()

        if (canSortAndFilter().not()) {
            showDefaultSortOptionLiveData.postValue(true)

            loadProducts(
                newFilterQuery = newFilterQuery?.copy(
                    sortOption =
                    if (newFilterQuery.hasFilters.not()) {
                        sortOptionsLiveData.value?.firstOrNull()
                    } else {
                        null
                    }
                )
            )
        } else {
            loadProducts(newFilterQuery = newFilterQuery?.copy(sortOption = filterQuery?.sortOption))
        }
    }

    // Drops every filter whose title matches the tapped chip, in every category. The buffer is not
    // cleared here; loadProducts clears it because the new query differs from the current one.
    fun removeSingleFilter(selectedIndex: Int) {
        loadProducts(
            newFilterQuery = filterQuery?.copy(
                filterCategories = filterQuery?.filterCategories?.map {
                    val filters = it.filters
                        .filter { filter -> filter.title != filterOptions[selectedIndex] }
                    it.copy(filters = filters)
                } ?: emptyList()
            )
        )
    }

    // An expired token shows the sign-in or create-account prompt instead of changing the
    // wishlist.
    fun onFavoriteClicked(markAsFavorite: Boolean, product: Storefront.Product) {
        if (preferencesHelper.userToken.isExpired()) {
            showNoSessionMessage(product)
        } else {
            if (markAsFavorite) {
                markAsFavorite(product)
            } else {
                removeProductFromWishlist(product)
            }
        }
    }

    // Updates the countdown state of the matching item inside the list already shown and reposts
    // that same list. An unmatched product gives index -1, getOrNull then returns null, and the
    // list is only reposted.
    fun onProductLaunched(productLaunched: Storefront.Product) {
        val products = productsLiveData.value ?: return

        val launchedProductPosition = products.indexOfFirst {
            it.product.id == productLaunched.id
        }

        if (pdpCountdownTimerHelper.hasValidFutureMetafieldDate(productLaunched)) {
            val dateFromMetafield = pdpCountdownTimerHelper.getDateFromCountdownTimerMetafield(productLaunched)
            products.getOrNull(launchedProductPosition)?.countdownTimerStateHolder?.calculateRemainingTime(dateFromMetafield)
        } else {
            products.getOrNull(launchedProductPosition)?.countdownTimerStateHolder = null
        }

        productsLiveData.postValue(products)
    }

    fun onProductClicked(productWithIntentParams: ProductWithIntentParams) {
        // Uses setValue, so this must be called on the main thread.
        showProductDetailsLiveEvent.value = productWithIntentParams
    }

    // After login, rebuilds the list from the loaded products, marks favorites from the wishlist
    // and reposts the favorite settings with the new token state.
    fun onLogIn() {
        val productsList = products.asProductWithVariantList()

        updateAllProductsWishlistFlag(productsList)
        setupFavoriteData()

        productsLiveData.postValue(productsList)
    }

    // The analytics sources depend only on whether the list comes from a collection or a search.
    private fun markAsFavorite(product: Storefront.Product) {
        val source = if (filterQuery is FilterQuery.Collection) WishlistAddType.collection else WishlistAddType.text_search
        val wishlistSource = if (filterQuery is FilterQuery.Collection) WishlistSource.collection else WishlistSource.search_plp
        val updateWishlistSource = if (filterQuery is FilterQuery.Collection) WishlistUpdateSource.collection else WishlistUpdateSource.search_plp

        // With multiple wishlists, the choice of list is left to a dialog that receives the
        // collection id and title; otherwise the product goes straight into the single wishlist.
        if (wishlistRepository.supportsMultiWishlist) {
            val collection = (filterQuery as? FilterQuery.Collection)?.collection
            showAddToWishlistDialogSingleEvent.postValue(
                AddToWishlistParameter(product, null, source, collection?.id, collection?.displayTitle, wishlistSource, updateWishlistSource, collection?.id)
            )
        } else {
            addProductToSingleWishlist(product, source)
        }
    }

    private suspend fun fetchCollection(
        collectionGlobalId: String?,
        collectionHandle: String?,
        collection: BelvirexCollection?,
        relatedCategoryData: RelatedCategoryData?
    ) {
        // The failure path decrements in onFetchCollectionFailure, so each increment here is
        // matched exactly once.
        incrementLoading()
        val collectionResult = try {
            // The wishlist cache is filled before the products load so that favorite flags can be
            // set when the first page is posted. A failure here is handled like a collection
            // failure.
            if (wishlistRepository.isWishlistEnabled() && userRepository.isUserLoggedIn) {
                wishlistRepository.initializeWishlistCache()
            }

            getCollectionUseCase(collectionGlobalId, collectionHandle, collection)
        } catch (e: Exception) {
            onFetchCollectionFailure(e)
            // Returns without setting up the collection, so filterQuery stays unset and no
            // products load.
            return
        }
        decrementLoading()

        setupCollection(collectionResult, relatedCategoryData)
    }

    private suspend fun setupCollection(
        collection: BelvirexCollection,
        relatedCategoryData: RelatedCategoryData?
    ) {
        // Must be set before setupSortOptions, which reads filterQuery.
        filterQuery = FilterQuery.Collection(
            collection = collection,
            relatedCategoryData = relatedCategoryData
        )

        setupSortOptions()

        // Advanced search shows the collection title in the search bar; every other source shows
        // it upper-cased as the screen title.
        if (viewSource == CollectionViewSource.advanced_search) {
            searchBarLiveData.postValue(collection.displayTitle)
        } else {
            titleLiveData.postValue(collection.displayTitle.uppercase(Locale.getDefault()))
        }

        analyticsHelper.logCollectionViewed(collection, viewSource)
        loadProducts()
    }

    private fun onFetchCollectionFailure(exception: Exception) {
        logger.logError(
            TAG,
            "Error loading collection: ${exception.message}",
            exception
        )
        showErrorLiveData.postValue(ErrorType.Dialog(R.string.collection_unavailable_message))
        decrementLoading()
    }

    // newFilterQuery defaults to the query current at call time. The guard and the flag are
    // checked and set on the calling thread before the coroutine starts.
    private fun loadProducts(
        fetchNextPage: Boolean = false,
        newFilterQuery: FilterQuery? = filterQuery
    ) {
        if (isLoadingMoreItems) return

        isLoadingMoreItems = true
        incrementLoading()

        viewModelScope.launch {
            try {
                val results = getQueriedProductsUseCase(newFilterQuery, fetchNextPage)

                // A different query means a new result set, so old products are dropped; the same
                // query means a next page that is appended. Example: two 20-item pages of one
                // query leave 40 products, while a changed query leaves only the new 20.
                if (newFilterQuery != filterQuery) {
                    products.clear()
                }

                postProductsLiveData(results.products)
                relatedCategoriesLiveData.value = results.relatedCategories
                // The query is adopted only after the results are posted.
                filterQuery = newFilterQuery
            } catch (e: Exception) {
                logger.logError(this@ProductsListViewModel.TAG, e.message, e)
                // Only a failed change of sort or filter shows a snackbar; a failed next page of
                // the same query is only logged.
                if (newFilterQuery != filterQuery) {
                    showErrorLiveData.postValue(ErrorType.Snackbar(R.string.search_something_went_wront_error))
                }
            } finally {
                // Runs on success and failure alike, so the filter chips, the loading flag and the
                // counter are always brought up to date.
                postFilterLiveData()
                isLoadingMoreItems = false
                decrementLoading()
            }
        }
    }

    // Tells the screen whether the wishlist is enabled and whether the session token has expired,
    // which it uses to configure the favorite controls.
    private fun setupFavoriteData() {
        val isWishlistEnabled = wishlistRepository.isWishlistEnabled()
        val isUserTokenExpired = preferencesHelper.userToken.isExpired()

        favoriteDataSingleLiveEvent.postValue(
            ProductsListFavoriteSettingsData(
                isWishlistEnabled,
                isUserTokenExpired
            )
        )
    }

    private fun postProductsLiveData(newItems: List<Storefront.Product>) {
        // With nothing loaded and nothing new, posts an empty list so the screen can show its
        // empty state.
        if (newItems.size + products.size == 0) {
            productsLiveData.postValue(emptyList())
        } else {
            products.addAll(newItems)

            val collection = (filterQuery as? FilterQuery.Collection)?.collection
            // Converts all accumulated products each time, not just the new ones, passing the
            // current collection when the query is a collection.
            val productsList = products.asProductWithVariantList(collection)

            updateAllProductsWishlistFlag(productsList)
            updateAllProductsLaunched(productsList)

            productsLiveData.postValue(productsList)
        }
    }

    // Syncs the chip titles with the filters in filterQuery while keeping existing order: titles
    // no longer present are removed, and new ones are inserted at the front. Example: options [A,
    // B] with query titles [B, C] become [B], then [C, B]. A null query clears all chips.
    private fun postFilterLiveData() {
        filterQuery?.let { filterQuery ->
            val filterTitles = filterQuery.filterCategories
                ?.flatMap { it.filters }
                ?.map { it.title }
                .orEmpty()

            val uniqueTitles = filterOptions.subtract(filterTitles.toSet())
            val newTitles = filterTitles.subtract(filterOptions.toSet())

            filterOptions.removeAll(uniqueTitles)
            filterOptions.addAll(0, newTitles)
        } ?: filterOptions.clear()

        filterOptionsLiveData.postValue(filterOptions)
    }

    private fun clearData() {
        // Resets the flag so a new load can start even while an earlier one is still running.
        isLoadingMoreItems = false
        products.clear()
        collectionRepository.resetRequests()
    }

    private fun incrementLoading() {
        setLoadingCount(loadingCount + 1)
    }

    private fun decrementLoading() {
        setLoadingCount(loadingCount - 1)
    }

    // Delegates to the base class suspend function from a new coroutine in viewModelScope.
    private fun addProductToSingleWishlist(product: Storefront.Product, wishlistAddType: WishlistAddType) {
        viewModelScope.launch {
            addProductToSingleWishlistSuspend(product, viewModelScope, wishlistAddType)
        }
    }

    // Chooses the action by how many wishlists contain the product: none is an error, one removes
    // it directly, and more ask the user through a dialog.
    private fun removeProductFromWishlist(product: Storefront.Product) {
        val productRawId = rawIdHelper.rawId(product)
        val wishlistData = wishlistRepository
            .getWishlistsForProduct(productRawId)

        when (wishlistData.size) {
            MISSING_WISHLIST -> handleWishlistError(WishlistException.RemoveFromWishlistException())
            SINGLE_WISHLIST -> removeProductFromSingleWishlist(product, wishlistData.first().listId)
            else -> {
                val source = if (filterQuery is FilterQuery.Collection) WishlistUpdateSource.collection else WishlistUpdateSource.search_plp
                showRemoveFromWishlistDialogSingleEvent.postValue(
                    RemoveFromWishlistParameter(
                        product,
                        source = source
                    )
                )
            }
        }
    }

    private fun removeProductFromSingleWishlist(product: Storefront.Product, listId: String) {
        viewModelScope.launch {
            try {
                val collection = (filterQuery as? FilterQuery.Collection)?.collection
                val wishlistSource = if (filterQuery is FilterQuery.Collection) WishlistUpdateSource.collection else WishlistUpdateSource.search_plp

                wishlistRepository.removeProductFromWishList(
                    listId,
                    product,
                    wishlistUpdateSource = wishlistSource,
                    wishlistUpdateSourceId = collection?.id.orEmpty()
                )
                // Rebuilds the list so the removed product loses its favorite flag.
                refreshFavorites()
            } catch (e: Exception) {
                handleWishlistError(e)
            }
        }
    }

    private fun handleWishlistError(exception: Exception) {
        // This exception is dropped without notice or refresh.
        if (exception is WishlistException.NoVariantsToRemoveFromWishlistException) {
            return
        }

        sendUpdateWishlistErrorEvent(exception)
        // Rebuilds the list so each favorite flag again reflects the repository rather than the
        // failed tap.
        refreshFavorites()
    }

    /**
     * Updates given list of items with isFavorite param
     * based on the wishlist list.
     */
    private fun updateAllProductsWishlistFlag(productsList: List<ProductWithVariant>): List<ProductWithVariant> {
        // Collected into a set so each membership test is a hash lookup; when the set is empty,
        // every item's favorite flag is left untouched.
        val wishlistsVariantsIds = wishlistRepository.getAllFavoriteVariantIds().toSet()

        if (wishlistsVariantsIds.isEmpty()) {
            return productsList
        }

        productsList.forEach { productWithVariant ->
            productWithVariant.favorite = isProductInWishlist(
                productWithVariant.product,
                wishlistsVariantsIds
            )
        }

        return productsList
    }

    private fun updateAllProductsLaunched(productsList: List<ProductWithVariant>): List<ProductWithVariant> {
        // Without the countdown block, items keep whatever timer state they already have.
        if (!pdpCountdownTimerHelper.hasCountdownTimerBlock()) {
            return productsList
        }

        productsList.forEach {
            if (pdpCountdownTimerHelper.hasValidFutureMetafieldDate(it.product)) {
                val date = pdpCountdownTimerHelper.getDateFromCountdownTimerMetafield(it.product)

                // A new holder is created only for items without one, so an existing timer is
                // updated in place.
                if (it.countdownTimerStateHolder == null) {
                    it.countdownTimerStateHolder = CountdownTimerStateHolder().also { timerStateHolder ->
                        timerStateHolder.calculateRemainingTime(date)
                    }
                } else {
                    it.countdownTimerStateHolder?.calculateRemainingTime(date)
                }
            } else {
                // Products without a valid future date lose their timer.
                it.countdownTimerStateHolder = null
            }
        }

        return productsList
    }

    private fun isProductInWishlist(product: Storefront.Product, wishlistVariantsIds: Set<String>): Boolean {
        // A product counts as a favorite if any one of its variants is in a wishlist.
        return product.variantsRawIds(rawIdHelper).any { it in wishlistVariantsIds }
    }

    private fun showNoSessionMessage(product: Storefront.Product) {
        noSessionSingleLiveEvent.postValue(Pair(getNoSessionMessage(), product))
    }

    private suspend fun setupSortOptions() {
        try {
            val sortOptions = getSortOptionsUseCase(filterQuery)
            sortOptionsLiveData.postValue(sortOptions)
            // The default sort flag is posted only on success; a failure leaves an empty option
            // list.
            showDefaultSortOptionLiveData.postValue(true)
        } catch (e: Exception) {
            sortOptionsLiveData.postValue(emptyList())
        }
    }

    private fun getNoSessionMessage(): String {
        val appName = BelvirexBaseApplication.instance.applicationName

        // The prompt depends on whether account creation is enabled, and is formatted with the app
        // name.
        return if (appConfiguration.isAccountCreationEnabled) {
            resourceRepository.getString(
                R.string.common_create_account_to_save_favorites,
                appName
            )
        } else {
            resourceRepository.getString(
                R.string.common_sign_in_to_save_favorites,
                appName
            )
        }
    }

    // Search queries always allow sort and filter together, collection queries only when the
    // repository permits it, and a null query never does.
    private fun canSortAndFilter(): Boolean {
        return filterQuery is FilterQuery.Search ||
                (filterQuery is FilterQuery.Collection && collectionRepository.getCanSortAndFilter())
    }

    companion object {
        /**
         * Compared against the number of wishlists containing a product in
         * removeProductFromWishlist.
         */
        const val MISSING_WISHLIST = 0
        const val SINGLE_WISHLIST = 1
    }
}
