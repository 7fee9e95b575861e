/*
 * Shows a list of products for a collection, a collection handle or a search, and renders what
 * ProductsListViewModel publishes through its LiveData streams. onCreate inflates the binding and
 * reads the optional collection from the intent. It then wires the views and registers the
 * observers before asking the view model to load, and finishes at once if app startup is not
 * initialized. Taps, favorites, filters, sort choices, reaching the list bottom and search submits
 * go back to the view model or open other screens. Results from product details patch the
 * adapter's favorite flags in place, and a top actions card slides in or out with the scroll
 * direction.
 */
package co.belvirex.app.search.modules.productsList

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.transition.Slide
import androidx.transition.TransitionManager

import co.belvirex.app.R
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.modules.quickadd.QuickAddDialogFragment
import co.belvirex.app.search.databinding.ActivityProductsListBinding
import co.belvirex.app.search.models.ErrorType
import co.belvirex.app.search.modules.filters.FilterDialogBottomSheet
import co.belvirex.app.search.modules.search.RelatedCategoriesAdapter
import co.belvirex.app.search.modules.search.RelatedCategoriesAdapterInterface
import co.belvirex.app.search.modules.search.RelatedCategoriesViewHolderListener
import co.belvirex.app.search.utils.pokos.FilterDialogData
import co.belvirex.app.utils.adapters.ProductsListAdapter
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.enums.CollectionResultAction
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.listeners.CountdownTimerListener
import co.belvirex.app.utils.listeners.FavoriteProductListener
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.WishlistNavigator
import co.belvirex.app.utils.pokos.ProductsListFavoriteSettingsData
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commonandroid.setupToolbar
import co.belvirex.commonandroid.extensions.updateLayoutOnTransitionEnd
import co.belvirex.commonandroid.extensions.recyclerview.removeItemAnimator
import co.belvirex.commonandroid.extensions.recyclerview.onScrolled
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.isVisible
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.models.RelatedCategory
import co.belvirex.commondomain.models.filter.RelatedCategoryData
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commonui.extensions.activity.setSlideAnimation
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.extensions.activity.showWarningSnackbar
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.listeners.ScrollBottomListener
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.bumptech.glide.Glide
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

import java.util.Locale

/**
 * Implements the item, scroll-bottom, favorite, countdown and related-category callbacks itself,
 * which is why it is passed as several listener arguments to ProductsListAdapter and
 * RelatedCategoriesAdapter.
 */
class ProductsListActivity : BaseToolbarActivity(), ItemsClickListener, ScrollBottomListener,
        FavoriteProductListener, CountdownTimerListener, RelatedCategoriesViewHolderListener {

    companion object {
        /**
         * Compared against the per-event vertical scroll amount dy: 41 hides the actions card, -41
         * shows it, and anything from -40 to 40 leaves it as it is.
         */
        private const val SCROLL_DELTA = 40
    }

    /**
     * Assigned in onCreate; anything that reads it earlier, such as the lazy
     * relatedCategoriesAdapter or the canShow and canHide getters, would throw.
     */
    lateinit var binding: ActivityProductsListBinding

    private val viewModel: ProductsListViewModel by lazy {
        ViewModelProvider(this)[ProductsListViewModel::class.java]
    }
    private val analyticsHelper: AnalyticsInterface by lazy {
        AnalyticsHelper.newInstance()
    }
    /**
     * Reads collection and isCollection on first access, so it must not be touched before onCreate
     * has read the intent; setupView is its first use.
     */
    private val adapter by lazy {
        ProductsListAdapter(
            Glide.with(this),
            this,
            ProductViewSource.collections_page,
            this,
            BelvirexConfiguration.isQuickAddEnabled(),
            this,
            collection,
            this,
            isCollection = isCollection,
            lifecycleOwner = this,
        )
    }
    /**
     * Created on the first related-categories emission and bound to rvRelatedCategories, with this
     * activity receiving the category taps.
     */
    private val relatedCategoriesAdapter: RelatedCategoriesAdapterInterface by lazy {
        RelatedCategoriesAdapter(binding.rvRelatedCategories, this)
    }
    /**
     * Rebuilt on every filter tap and cleared whenever new filter options arrive.
     */
    private var filterDialogBottomSheet: FilterDialogBottomSheet? = null
    /**
     * Built on the first sort tap and then reused, so a sheet that already exists keeps the
     * options list it was created with.
     */
    private var sortDialogBottomSheet: SortDialogBottomSheet? = null

    // Set when the screen is opened for a collection
    private var isCollection = false
    private var collection: BelvirexCollection? = null
    /**
     * Slide from the top that targets only the actions card; it is built in setupActionsCard and
     * dropped in onDestroy.
     */
    private var actionBarSlideTransition: Slide? = null
    /**
     * True from the start of a show or hide until the transition's end callback runs, or reset at
     * once when no transition could be set up.
     */
    private var isRunningAnimation = false

    /**
     * Blocks a new show while the card is visible or a slide is in flight, so a burst of scroll
     * events cannot restart the animation.
     */
    private val canShowActionsCard: Boolean
        get() = !binding.actionsCard.isVisible && !isRunningAnimation

    private val canHideActionsCard: Boolean
        get() = binding.actionsCard.isVisible && !isRunningAnimation

    override fun onCreate(savedInstanceState: Bundle?) {
        setSlideAnimation { showActionsCard() }
        super.onCreate(savedInstanceState)

        binding = ActivityProductsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null when the screen is opened by id, handle or search, which leaves isCollection false.
        collection = intent?.getParcelableExtra("collection")
        isCollection = collection.isNotNull()

        // The adapter and views are created first, so they exist before any observed value is
        // rendered; loading starts only after the observers are in place.
        setupView()
        registerObservers()
        loadViewModel(collection)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; a cancelled child screen leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 1057 is the request code used in showProductDetailsObserver. Example: position 3
                // comes back with favorite true while item 3 is false, so item 3 is set to true
                // and only row 3 is rebound; a missing favorite extra counts as false.
                1057 -> {
                    val productPosition =
                        data?.getSerializableExtra("adapter_position") as? Int
                    productPosition?.let {
                        val isProductFavorite =
                            data?.getSerializableExtra("is_product_favorite") as? Boolean
                        if (adapter.getProducts()[it].favorite != isProductFavorite.orFalse()) {
                            adapter.getProducts()[it].favorite =
                                isProductFavorite.orFalse()
                            adapter.notifyItemChanged(it)
                        }
                    }

                    // When the child screen reports COUNTDOWN_TIMER_FINISH, the launched product
                    // is passed to the view model, the same step onCountdownTimerFinished takes
                    // for timers in the list.
                    val result =
                        data?.getSerializableExtra("action") as? Array<CollectionResultAction>
                    if (result?.contains(CollectionResultAction.COUNTDOWN_TIMER_FINISH).orFalse()) {
                        getProductLaunchedExtra(data)
                    }
                }
                // A successful result for this request code makes the view model handle a log-in.
                1064 -> {
                    viewModel.onLogIn()
                }
            }
        }
    }

    override fun onDestroy() {
        // Any running slide is ended before the transition reference is dropped.
        TransitionManager.endTransitions(binding.rootLayout)
        actionBarSlideTransition = null
        super.onDestroy()
    }

    override fun onResume() {
        // Syncs the spinner with the last known progress value before resuming; a value that was
        // never set counts as not loading.
        binding.progressIndicator.isVisible = viewModel.progressLiveData.value.orFalse()
        super.onResume()
    }

    override fun onHomeClicked() {
        super.onHomeClicked()
        // The view model is told after the base home handling, the same order as for the back
        // press.
        viewModel.onBackPressed(this)
    }

    /**
     * The view model is told about a back press after the default back handling, as for home.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.onBackPressed(this)
    }

    /**
     * Reads the product_launched extra; a missing extra or one of another type is ignored.
     */
    private fun getProductLaunchedExtra(data: Intent?) {
        data?.run {
            (getSerializableExtra("product_launched") as? Storefront.Product)?.let {
                viewModel.onProductLaunched(it)
            }
        }
    }

    private fun setupView() {
        setupActionsCard()

        binding.cartIconView.setSafeOnClickListener {
            CartNavigator.openCartFromSource(this, CartViewSource.icon)
        }

        with(binding.productListToolbar) {
            setupToolbar(this)
            updateToolbarItemsColor()
            updateBackgroundColor()
        }
        // The title stays blank until titleLiveData emits and updateTitle sets it.
        title = ""

        // With the item animator removed, setProducts and notifyItemChanged redraw rows without
        // change animations.
        binding.recyclerView.removeItemAnimator()
        binding.recyclerView.adapter = adapter
    }

    private fun setupActionsCard() {
        with(binding) {

            actionBarSlideTransition = Slide(Gravity.TOP).apply {
                addTarget(actionsCard)
            }

            // Each tap builds a new sheet that applies filters through the view model.
            // updateFilters then asks for data, which arrives on updateFiltersDialogSingleEvent
            // and is passed to this sheet by updateFiltersDialog.
            filterBy.setSafeOnClickListener {
                filterDialogBottomSheet =
                    FilterDialogBottomSheet(viewModel::applyFilters)
                filterDialogBottomSheet?.show(supportFragmentManager, null)
                viewModel.updateFilters()
            }

            setupScrollListener()

            activeFilters.run {
                // Tapping a pill removes the filter at that pill's index; a clear-all pill is also
                // offered.
                init(object : InlineSelectorPillListener {
                    override fun onInlineSelectorPillClicked(pillText: String, index: Int) {
                        viewModel.removeSingleFilter(index)
                    }
                }, allowClearAllPill = true)
            }
        }
    }

    private fun setupScrollListener() {
        binding.recyclerView.onScrolled { _, _, dy ->
            if (dy > SCROLL_DELTA) {
                hideActionsCard()
            } else if (dy < -SCROLL_DELTA) {
                showActionsCard()
            }
        }
    }

    private fun loadViewModel(collection: BelvirexCollection?) {
        // Without initialized app startup the screen closes instead of loading anything.
        if (appStartUpRepository.isInitialized()) {
            // Passes the intent's id, handle, collection, source, related-category data and search
            // info; any of these may be null.
            viewModel.onCreate(
                    intent?.getStringExtra("collection_shopify_id"),
                    intent?.getStringExtra("collectionHandle"),
                    collection,
                    intent?.getSerializableExtra("source") as? CollectionViewSource,
                    intent?.getParcelableExtra("related_category_data"),
                    intent?.getParcelableExtra("search_info")
            )
        } else {
            finish()
        }

    }

    private fun showActionsCard() {
        if (canShowActionsCard) {
            startActionsCardAnimation(true)
        }
    }

    private fun hideActionsCard() {
        if (canHideActionsCard) {
            startActionsCardAnimation(false)
        }
    }

    /**
     * Sets the busy flag and ends any running transition on the root. It then registers a callback
     * that clears the flag when the slide ends; if that registration returns null, no delayed
     * transition starts and the flag is cleared at once.
     */
    private fun startActionsCardAnimation(isVisible: Boolean) {
        isRunningAnimation = true

        TransitionManager.endTransitions(binding.rootLayout)
        actionBarSlideTransition?.updateLayoutOnTransitionEnd(binding.rootLayout) {
            isRunningAnimation = false
        }.also {
            if (it != null) {
                TransitionManager.beginDelayedTransition(
                    binding.rootLayout,
                    actionBarSlideTransition
                )
            } else {
                isRunningAnimation = false
            }
        }

        // The visibility change comes after beginDelayedTransition so the transition captures it
        // and animates the slide.
        binding.actionsCard.isVisible = isVisible
    }

    /**
     * An empty list hides the recycler and shows an error state. The search variant is used once
     * searchBarObserver has made the search bar visible, otherwise the plain one.
     */
    private fun productsObserver(products: List<ProductWithVariant>) {
        val hasProducts = products.isNotEmpty()
        val isEmpty = products.isEmpty()

        with(binding) {
            recyclerView.isVisible = hasProducts
            if (searchBar.isVisible) errorStateSearch.isVisible = isEmpty else errorState.isVisible = isEmpty
        }

        adapter.setProducts(products)
    }

    private fun relatedCategoriesObserver(list: List<RelatedCategory>) {
        relatedCategoriesAdapter.list = list
        // The related-categories row is hidden when the list is empty.
        binding.rvRelatedCategories.isVisible = list.isNotEmpty()
    }

    /**
     * Sorting is offered only when there are at least two options; with one or none the sort text
     * is hidden.
     */
    private fun sortOptionsObserver(sortOptions: List<BaseSortOption>) {
        if (sortOptions.size > 1) {
            binding.sortByTextView.isVisible = true

            binding.sortByTextView.setOnClickListener {
                // Skips showing when the sheet is already added, so quick repeated taps do not
                // show it twice.
                if (!(sortDialogBottomSheet?.isAdded.orFalse()))
                    sortDialogBottomSheet = (sortDialogBottomSheet ?: SortDialogBottomSheet(
                            viewModel::sortItemSelected,
                            sortOptions
                    )).also {
                        it.show(supportFragmentManager, "SortDialogBottomSheet")
                    }
            }
        } else {
            binding.sortByTextView.isVisible = false
        }
    }

    private fun filterOptionsObserver(filterOptions: List<String>) {
        // New filter options close any open filter sheet and drop it, so the next tap builds a
        // fresh one.
        filterDialogBottomSheet?.dismiss()
        filterDialogBottomSheet = null

        binding.run {
            activeFilters.isVisible = filterOptions.isNotEmpty()
            activeFilters.pills = filterOptions.map { InlineSelectorPillViewItem(it) }

            // Top padding is 8dp converted to pixels when there are no filter pills, and 0 when
            // the pill row is shown above the list.
            recyclerView.setPadding(recyclerView.paddingLeft,
                    if (activeFilters.pills.isEmpty()) DimensionHelper.convertDpToPixel(8f, baseContext).toInt()
                    else 0,
                    recyclerView.paddingRight,
                    recyclerView.paddingBottom)
        }
    }

    private fun showDefaultSortOptionObserver(show: Boolean) {
        // Resets the sort sheet to its default option; this does nothing if the sheet was never
        // built.
        if (show)
            sortDialogBottomSheet?.setToDefaultOption()
    }

    private fun registerObservers() {
        with(viewModel) {
            // Each pair binds a view-model LiveData or single event to the handler below that
            // renders it, with this activity as the observer.
            setupObserver(progressLiveData to ::onProgressChange)

            setupObserver(productsLiveData to ::productsObserver)

            setupObserver(relatedCategoriesLiveData to ::relatedCategoriesObserver)

            setupObserver(productsCountLiveData to ::updateProductsCount)

            setupObserver(sortOptionsLiveData to ::sortOptionsObserver)

            setupObserver(showDefaultSortOptionLiveData to ::showDefaultSortOptionObserver)

            setupObserver(filterOptionsLiveData to ::filterOptionsObserver)

            setupObserver(updateFiltersDialogSingleEvent to ::updateFiltersDialog)

            setupObserver(showFiltersButtonLiveData to ::showFiltersButtonObserver)

            setupObserver(titleLiveData to ::updateTitle)

            setupObserver(favoriteDataSingleLiveEvent to ::updateFavoriteData)

            setupObserver(noSessionSingleLiveEvent to ::noSessionObserver)

            setupObserver(showErrorLiveData to ::showErrorObserver)

            setupObserver(updateWishlistErrorLiveEvent to ::updateWishlistErrorObserver)

            setupObserver(showProductDetailsLiveEvent to ::showProductDetailsObserver)

            setupObserver(showAddToWishlistDialogSingleEvent to ::showAddToWishlistDialogObserver)

            setupObserver(showRemoveFromWishlistDialogSingleEvent to ::showRemoveFromWishlistDialogObserver)

            setupObserver(searchBarLiveData to ::searchBarObserver)
        }
    }

    private fun showProductDetailsObserver(productWithIntentParams: ProductWithIntentParams) {
        productWithIntentParams.run {
            // Passes 1057 as both requestCode and requestCodeKey, together with the adapter
            // position, so the result returns to the 1057 branch of onActivityResult with the row
            // to patch.
            ProductDetailsNavigator.openProductDetailsForResult(
                activity = this@ProductsListActivity,
                source = source,
                requestCode = 1057,
                product = product,
                adapterPosition = adapterPosition,
                variantId = variantRawId,
                collectionRawId = collectionRawId,
                collectionTitle = collectionTitle,
                requestCodeKey = 1057,
                isFromPlusSizeCollection = isPlusSize
            )
        }
    }

    private fun updateWishlistErrorObserver(message: String?) {
        DialogHelper.showErrorDialog(this, message)
    }

    private fun noSessionObserver(messageAndProduct: Pair<String, Storefront.Product>) {
        DialogHelper.showSessionRequiredToTrackFavsAlertDialog(
                this,
                messageAndProduct.first,
                AccountCreateSource.product_favorited_collection,
                messageAndProduct.second
        )
    }

    private fun updateFavoriteData(productsListFavoriteSettingsData: ProductsListFavoriteSettingsData) {
        adapter.setProductsListFavoriteSettingsData(productsListFavoriteSettingsData)
    }

    private fun updateTitle(title: String) {
        // Locale.ROOT keeps the uppercase result the same on every device locale; for example, a
        // Turkish locale would otherwise turn i into a dotted capital.
        setTitle(title.uppercase(Locale.ROOT))
    }

    private fun onProgressChange(isLoading: Boolean) =
        binding.progressIndicator.run { isVisible = isLoading }


    private fun updateFiltersDialog(filterDialogData: FilterDialogData) {
        filterDialogBottomSheet?.updateFilterCategories(filterDialogData)
    }

    private fun updateProductsCount(count: Int) {
        binding.run { cartIconView.updateProductsCount(count) }
    }

    private fun showErrorObserver(errorType: ErrorType) {
        when (errorType) {
            is ErrorType.Dialog -> {
                // The dialog is given finish as its callback, so a dialog error ends the screen;
                // snackbar errors carry a string resource and leave it open.
                DialogHelper.showErrorDialog(this, errorType.message) {
                    finish()
                }
            }

            is ErrorType.Snackbar -> {
                showWarningSnackbar(getString(errorType.message))
            }
        }
    }

    private fun showFiltersButtonObserver(show: Boolean) {
        // The scroll listener is set up again after the button visibility changes.
        binding.filterBy.run { isVisible = show }
        setupScrollListener()
    }

    private fun showAddToWishlistDialogObserver(addToWishlistParameter: AddToWishlistParameter) {
        // The dialog's callback refreshes favorites in the view model, so the list shows the new
        // wishlist state.
        WishlistNavigator.openAddToWishlistVariantDialog(
            supportFragmentManager,
            addToWishlistParameter
        ) { viewModel.refreshFavorites() }
    }

    private fun showRemoveFromWishlistDialogObserver(removeFromWishlistParameter: RemoveFromWishlistParameter) {
        // The dialog's callback shows a success snackbar for the unfavorite.
        WishlistNavigator.openRemoveFromWishlistDialog(
            supportFragmentManager,
            removeFromWishlistParameter
        ) { showSuccessSnackbar(R.string.wishlist_unfavorite_success) }
    }

    private fun searchBarObserver(title: String?) {

        (binding.searchBar.parent as ViewGroup).layoutParams.apply {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        ( binding.searchBar).run {
            setup(
                onSearchChanged = { query -> onSearchChanged(query)},
                onClearSearchIconClicked = { onClearSearchIconClicked() },
                onKeyboardSearchButtonClicked = { onSearchClicked()},
                onSearchIconClicked = { onSearchClicked() },
            )
            isVisible = true
            // The bar is prefilled with the emitted title, and a null title leaves it empty.
            text = title.orEmpty()
        }

    }

    private fun onSearchChanged(query: String) {
        with(binding.searchBar) {
            // The clear icon appears only when the query has a character that is not whitespace.
            showClearSearch(query.isNotBlank())
        }
    }

    /**
     * The keyboard search key and the search icon both end up here. The current text goes back to
     * the caller as search_query with RESULT_OK, and the screen closes.
     */
    private fun onSearchClicked() {
        Intent().run {
            putExtra("search_query", binding.searchBar.text)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    private fun onClearSearchIconClicked() {
        binding.searchBar.run {
            text = ""
        }
    }

    override fun onProductClicked(productWithIntentParams: ProductWithIntentParams) {
        // The click is logged before the view model handles it; the view model then emits
        // showProductDetailsLiveEvent, which opens details.
        analyticsHelper.logCollectionProductClicked(productWithIntentParams.product, productWithIntentParams.collectionRawId, productWithIntentParams.collectionTitle)
        viewModel.onProductClicked(productWithIntentParams)
    }

    override fun onQuickAddClicked(product: Storefront.Product, collection: BelvirexCollection?) {
        analyticsHelper.logCollectionProductClicked(product, collection?.id, collection?.displayTitle)
        // Quick add opens its dialog directly, without going through the view model.
        QuickAddDialogFragment.newInstance(product, collection, CartAddSource.collection_quick_add, CartUpdateSource.collection_quick_add)
                .also { it.show(supportFragmentManager, it.tag) }
    }

    override fun onBottomReached() {
        // Forwards the adapter's bottom-reached signal to the view model.
        viewModel.onListBottomReached()
    }

    override fun onFavoriteClicked(markAsFavorite: Boolean, product: Storefront.Product) {
        viewModel.onFavoriteClicked(markAsFavorite, product)
    }

    override fun onCountdownTimerFinished(product: Storefront.Product) {
        // Same path as a countdown finish reported by the product details result.
        viewModel.onProductLaunched(product)
    }

    override fun onRelatedCategoryClick(item: RelatedCategory, position: Int) {
        // Opens another products list for the tapped category's handle. The related-category data
        // carries this screen's collection title and id, which are null when this screen has no
        // collection, plus the tapped position.
        ProductsListNavigator().openProductsListActivity(
            this,
            CollectionViewSource.plp_subcollection_header,
            collectionHandle = item.handle,
            relatedCategoryData = RelatedCategoryData(
                plpTitle = collection?.title,
                plpId = collection?.id,
                relatedCategoryTitle = item.title,
                relatedCategoryId = item.id,
                relatedCategoryPosition = position
            )
        )
    }
}
