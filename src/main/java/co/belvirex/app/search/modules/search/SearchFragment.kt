/*
 * Runs the search screen. Typing and search-bar taps go to SearchViewModel, and its LiveData
 * streams switch the product list, empty state, tabs and recommendation pills on and off.
 * onViewCreated drives initFragment in a fixed order: toolbar and search bar, click and tab
 * listeners, observers, then the recycler view. Barcode and products-list screens are opened
 * through activity-result launchers, and their results are fed back into the view model or the
 * search bar. The paged product list calls onEndOfListReached, and product taps and recommendation
 * pill taps come back through the two listener interfaces the fragment implements.
 */
package co.belvirex.app.search.modules.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.R
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.search.databinding.FragmentSearchBinding
import co.belvirex.app.search.modules.barcodeScanner.BarcodeScannerActivity
import co.belvirex.app.search.modules.photosearch.PhotoSearchActivity
import co.belvirex.app.search.modules.search.viewobjects.SearchTab
import co.belvirex.app.search.modules.search.viewobjects.SearchTabs
import co.belvirex.app.search.utils.adapters.ProductSearchAdapter
import co.belvirex.app.search.utils.pokos.ProductSearchItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commonandroid.extensions.getCompatColor
import co.belvirex.commonandroid.extensions.recyclerview.endOfListReachedListener
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonandroid.setupNullableObserver
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commonui.customviews.InlineSelectorPillView
import co.belvirex.commonui.customviews.SearchBar
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem
import co.belvirex.utilities.annotations.DoNotRename
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource

/**
 * The fragment is the click listener for ProductSearchAdapter (onProductClicked) and for the
 * search recommendations view (onInlineSelectorPillClicked). Collection pills use their own
 * anonymous listener.
 */
@DoNotRename
class SearchFragment : BaseFragmentBinding<FragmentSearchBinding>(), ItemsClickListener, InlineSelectorPillListener {

    private val viewModel: SearchViewModel by viewModel()

    /**
     * Lazy, so Glide.with(this) only runs on first use, which is in setupRecyclerView or
     * productsObserver. The adapter lives in the fragment, not the view.
     */
    private val adapter by lazy { ProductSearchAdapter(Glide.with(this), this) }

    /**
     * Only set from a products-list RESULT_OK. setInitialSearch copies it into the search bar when
     * it is non-null.
     */
    private var initialSearch: String? = null

    /**
     * When the products list screen returns RESULT_OK, its "search_query" extra becomes the new
     * initial query and the search text and tabs are set up again; any other result code leaves
     * the current state untouched.
     */
    private val startProductsListPageCompleted =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                initialSearch = it.data?.getStringExtra("search_query")
                // Clearing tabs first matters because multiPageSearchObserver only appends tabs,
                // so rerunning it without this would list every tab twice.
                binding.tabLayout.removeAllTabs()
                // Observers and listeners stay registered; only the search text and tabs are set
                // up again.
                setInitialSearch(binding.searchBar)
                // Runs only if the LiveData already holds a value. Otherwise the tab layout stays
                // empty after removeAllTabs until the view model emits again.
                viewModel.multiPageSearchLiveData.value?.let { tabs -> multiPageSearchObserver(tabs) }
            }
        }

    /**
     * On RESULT_OK with a non-null "scannedCode" extra, the code goes to barcodeCaptured. A
     * cancelled scan or a missing extra does nothing.
     */
    private val getBarcodeScannerResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.getStringExtra("scannedCode")
                    ?.let { code -> viewModel.barcodeCaptured(code) }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false inflates without attaching to the container; the returned root is attached
        // by the fragment framework.
        _binding = FragmentSearchBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initFragment()
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached from the
        // RecyclerView before the view is destroyed.
        binding.searchProductsRecyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initFragment() {
        // setupView runs before registerObservers, so the tab listener is in place when
        // multiPageSearchObserver adds and selects tabs.
        setupToolbar()
        setupView()
        registerObservers()
        setupRecyclerView()
    }

    private fun setupView() {
        binding.cartIconView.setSafeOnClickListener { CartNavigator.openCartFromSource(requireContext(), CartViewSource.icon) }

        binding.barcodeScannerLayout.setSafeOnClickListener {
            startBarcodeScanner()
        }

        binding.photoSearchLayout.setSafeOnClickListener {
            openPhotoSearch()
        }

        binding.searchRecommendationsView.init(this)
        binding.tabLayout.addOnTabSelectedListener(object :  TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag is the SearchTab attached in multiPageSearchObserver. A tab without one
                // gives null through the safe cast. Every selection also refreshes the recommended
                // searches.
                viewModel.onTabSelected(tab?.tag as? SearchTab)
                viewModel.setupRecommendedSearches()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        })

        setupCollectionsRecommendationsView()
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.searchToolbar)
        setupSearchBar(binding.searchBar)
    }

    private fun registerObservers() {
        with(viewModel) {
            // The nullable observer lets null reach productsObserver, which treats null
            // differently from an empty list.
            setupNullableObserver(productsLiveData) { productsObserver(it) }
            setupObserver(progressLiveData) { progressObserver(it) }
            setupObserver(productsCountLiveData) { updateProductsCount(it) }
            setupObserver(showBarcodeScannerLiveData) { showBarcodeScannerObserver(it) }
            // Comparing with true treats a null value as hidden; the next line does the same for
            // collections.
            setupObserver(showSearchRecommendationsLiveData) { binding.searchRecommendationsView.update(isVisible = it == true) }
            setupObserver(showCollectionsRecommendationsLiveData) { binding.collectionsRecommendationsView.update(isVisible = it == true) }
            setupObserver(searchRecommendationsTypeLiveData) { searchRecommendationsTypeObserver(it) }
            setupObserver(searchRecommendationsLiveData) { searchRecommendationsViewObserver(it) }
            setupObserver(collectionsRecommendationsLiveData) { collectionRecommendationsViewObserver(it) }
            setupObserver(showPhotoSearchLiveData) { showPhotoSearchObserver(it) }
            setupObserver(clearSearchLiveData) { showClearSearchObserver(it) }
            setupObserver(multiPageSearchLiveData) { multiPageSearchObserver(it) }
            setupObserver(showProductsListPageLiveData) { showProductsListPageObserver(it) }
        }
    }

    private fun setupRecyclerView() {
        binding.searchProductsRecyclerView.adapter = adapter
        (binding.searchProductsRecyclerView.layoutManager as? LinearLayoutManager)?.apply {
            // Paging only works with a LinearLayoutManager. Any other layout manager skips the
            // safe cast, and no end-of-list callback is registered.
            binding.searchProductsRecyclerView.endOfListReachedListener(this) {
                viewModel.onEndOfListReached()
            }
        }
    }

    private fun startBarcodeScanner() {
        val intent = Intent(requireContext(), BarcodeScannerActivity::class.java)
        getBarcodeScannerResult.launch(intent)
        // Called right after launch so the fade animations apply to the transition into the
        // scanner.
        activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun openPhotoSearch() {
        val intent = Intent(activity?.baseContext, PhotoSearchActivity::class.java)
        // Started without a result launcher, unlike the scanner; nothing comes back from photo
        // search.
        startActivity(intent)
    }

    private fun setupCollectionsRecommendationsView() {
        binding.collectionsRecommendationsView.init(object : InlineSelectorPillListener {
            override fun onInlineSelectorPillClicked(pillText: String, index: Int) {
                hideKeyboard()
                ProductsListNavigator().openProductsListActivity(
                    requireContext(),
                    CollectionViewSource.advanced_search,
                    collection = viewModel.getCollectionAtIndex(index)
                )
            }
        })
    }

    private fun setupSearchBar(view: View?) {
        (view as? SearchBar)?.run {
            getActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

            setup(
                onSearchChanged = viewModel::onSearchChange,
                onSearchIconClicked = { openSearchResults(this) },
                onKeyboardSearchButtonClicked = { openSearchResults(this) },
                onClearSearchIconClicked = viewModel::clearSearch
            )

            setInitialSearch(this)
        }
    }

    private fun openSearchResults(searchBar: SearchBar) {
        viewModel.openSearchResults(searchBar.text)
    }

    private fun setInitialSearch(searchBar: SearchBar) {
        // A null initialSearch leaves whatever text the bar already shows.
        initialSearch?.let { searchBar.text = it }
    }

    private fun progressObserver(isLoading: Boolean) =
        binding.progressIndicator.setVisible(isLoading)

    private fun showBarcodeScannerObserver(showBarcode: Boolean?) =
        binding.barcodeScannerLayout.setVisible(showBarcode == true)

    private fun updateProductsCount(number: Int) =
        binding.cartIconView.updateProductsCount(number)

    private fun productsObserver(products: List<ProductSearchItem>?) {
        // Covers both null and empty. In either case the list and title are hidden.
        if (products.isNullOrEmpty()) {
            // Null hides the empty state and an empty list shows it. So a not-yet-searched state
            // (null) shows nothing, and a search with zero hits shows the empty view.
            binding.searchEmptyStateView.apply { if (products == null) gone() else visible() }
            binding.searchProductsRecyclerView.gone()
            binding.titleTextView.gone()
        } else {
            binding.searchEmptyStateView.gone()
            binding.searchProductsRecyclerView.visible()

            // The adapter attached in setupRecyclerView takes the new products in place
            adapter.setProducts(products)

            binding.titleTextView.visible()
        }
    }

    private fun searchRecommendationsTypeObserver(it: Int) =
        binding.searchRecommendationsView.setTitle(resources.getString(it))

    /**
     * Builds one pill per recommendation string, in order. Each pill is unselected, has a light
     * grey colour, and uses the merchant accent colour, or null when no accent is configured.
     */
    private fun searchRecommendationsViewObserver(it: List<String>) {
        with(binding.searchRecommendationsView) {
            val recommendationsList = mutableListOf<InlineSelectorPillViewItem>()
            it.forEach { recommendation ->
                recommendationsList.add(
                    InlineSelectorPillViewItem(
                        recommendation,
                        false,
                        false,
                        requireContext().getCompatColor(R.color.light_grey),
                        BelvirexConfiguration.merchantThemeAccent?.getAsColor(),
                        null
                    )
                )
            }

            setPills(recommendationsList)
            setTitleColor(requireContext().getCompatColor(R.color.light_grey))
        }
    }

    private fun collectionRecommendationsViewObserver(it: List<BelvirexCollection>?) {

        // A null list leaves the pills from the previous emission in place.
        it?.let { collections ->
            with(binding.collectionsRecommendationsView) {
                val recommendationsList = mutableListOf<InlineSelectorPillViewItem>()
                collections.forEach { collection ->
                    recommendationsList.add(
                        InlineSelectorPillViewItem(
                            collection.displayTitle,
                            false,
                            false,
                            requireContext().getCompatColor(R.color.light_grey),
                            BelvirexConfiguration.merchantThemeAccent?.getAsColor(),
                            null
                        )
                    )
                }
                setPills(recommendationsList)
            }
        }
        // The title and its colour are set on every emission, including a null list.
        binding.collectionsRecommendationsView.setTitle(resources.getString(R.string.collections_title))
        binding.collectionsRecommendationsView.setTitleColor(requireContext().getCompatColor(R.color.light_grey))
    }

    private fun showPhotoSearchObserver(it: Boolean?) {
        binding.photoSearchLayout.setVisible(it == true)
    }

    private fun showClearSearchObserver(it: Boolean) =
        binding.searchBar.showClearSearch(it)

    private fun showProductsListPageObserver(it: SearchInfo) {
        val intent = ProductsListNavigator().getProductsListActivityIntent(
            requireContext().packageName,
            CollectionViewSource.advanced_search,
            searchInfo = it
        )
        // Launched through startProductsListPageCompleted, so a RESULT_OK from the products list
        // is handled by that launcher's callback.
        startProductsListPageCompleted.launch(intent)
    }

    private fun multiPageSearchObserver(it: SearchTabs) {
        // A null isEnabled counts as false. The tab layout is then hidden, and recommendations are
        // refreshed here because no tab selection will do it.
        val hasTabs = it.isEnabled.orFalse()
        binding.tabLayout.setVisible(hasTabs)

        if(!hasTabs) {
            viewModel.setupRecommendedSearches()
        } else {
            // Tabs are only appended, so callers must clear the layout before running this again.
            // Each tab carries its SearchTab as a tag for the selection listener.
            it.tabs.forEach { tab ->
                binding.tabLayout.addTab(
                    binding.tabLayout.newTab().setText(tab.title).setTag(tab)
                )
            }

            val multiBlockName = arguments?.getString("multiBlockName")
            // The "multiBlockName" argument picks the starting tab, and a null position falls back
            // to 0. For example, with no argument and a null result, tab 0 is selected.
            val initialSelectedPosition = it.getSelectedPosition(multiBlockName).orZero()
            binding.tabLayout.getTabAt(initialSelectedPosition)?.select()
            // Tells the view model directly because select() fires no selection callback when the
            // tab is already selected. The first addTab on an empty TabLayout auto-selects tab 0,
            // so selecting position 0 again would be silent.
            viewModel.onTabSelected(it.getSelectedTab(multiBlockName))
        }
    }

    override fun onProductClicked(productWithIntentParams: ProductWithIntentParams) {
        hideKeyboard()

        // The selection is logged before navigation, with the search type taken from the product's
        // source.
        AnalyticsHelper.newInstance().logProductSelectedAfterSearch(
            productWithIntentParams.product,
            productWithIntentParams.getSearchTypeFromProductSource()
        )

        val intent = ProductDetailsNavigator.getProductDetailsActivityIntent(
            packageName,
            productWithIntentParams.source,
            productWithIntentParams.product,
            collectionRawId = productWithIntentParams.collectionRawId,
            collectionTitle = productWithIntentParams.collectionTitle,
            isFromPlusSizeCollection = productWithIntentParams.isPlusSize
        ).apply {
            // If a details activity is already in the task, the activities above it are cleared
            // instead of stacking another copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        startActivity(intent)
    }

    override fun onInlineSelectorPillClicked(pillText: String, index: Int) {
        hideKeyboard()

        // The user-request flag is set before the search bar text changes and before the pill text
        // is passed to the view model.
        viewModel.setToUserRequest(true)
        binding.searchBar.text = pillText
        viewModel.onInlineSelectorPillClicked(pillText)
    }
}
