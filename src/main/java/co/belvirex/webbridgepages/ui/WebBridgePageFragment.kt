/*
 * Shows a web-based custom page block inside a fragment, loaded either by page id with query
 * parameters built from the arguments or by a plain URL. On view creation it registers observers
 * on WebBridgePageViewModel and then asks it to load; the page info that comes back either sends
 * the user to login first or becomes a WebBridgePageBlock that the view model binds into
 * customPagesBlockTop. Actions raised by the block (products, cart, discounts, toasts,
 * collections) arrive through CustomBlockActionListener overrides, are handed to the view model,
 * and come back as events that the observers turn into navigation or snackbars. Listener methods
 * not overridden here go to the application-wide listener. A rewards balance view for the options
 * menu is created only once the view model asks for it, and its state is kept in fields so the
 * menu can apply it whenever it is prepared.
 */
package co.belvirex.webbridgepages.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import co.belvirex.app.MainActivity
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.commonui.customviews.RewardsBalanceActionView
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commonandroid.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.enums.webbridgepages.WebBridgePageType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.extensions.activity.showWarningSnackbar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.helpers.WebChromeClientHelper
import co.belvirex.commondomain.pokos.customblock.CustomBlockListeners
import co.belvirex.commonui.listeners.TitleBarListener
import co.belvirex.commonui.listeners.TitleListener
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.commonui.pokos.webbridgepages.WebBridgePageBlock
import co.belvirex.multiplatform.models.appconfig.NavItem
import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import co.belvirex.multiplatform.models.pages.PageInfo
import co.belvirex.utilities.annotations.DoNotRename
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.models.QueryParameters
import co.belvirex.webbridgepages.R
import co.belvirex.webbridgepages.databinding.FragmentWebBridgePageBinding
import co.belvirex.webbridgepages.di.internalGraph
import com.google.gson.Gson
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import io.ktor.http.URLBuilder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Listener methods this class does not override are delegated to the application's
 * customBlockActionListener, which is read once when the fragment is constructed.
 */
@DoNotRename
class WebBridgePageFragment :
    BaseFragmentBinding<FragmentWebBridgePageBinding>(),
    CustomBlockActionListener by BelvirexBaseApplication.instance.appComponent.customBlockActionListener,
    TitleListener {

    companion object {
        private const val MY_REWARDS_DIALOG_FRAGMENT_TAG = "my_rewards_dialog_fragment"
        private const val PAGE_ID_KEY = "id"
        private const val PAGE_INDEX_KEY = "pageIndex"
        private const val URL_STRING_KEY = "url"
        private const val SHOW_BACK_BUTTON_KEY = "showBackButton"
        private const val REDIRECT_URL_QUERY_PARAMS = "redirectUrlQueryParamsJson"
        private const val REDIRECT_OVERRIDE_QUERY_PARAMS = "redirectOverrideQueryParamsJson"
        private const val REDIRECT_WEBVIEW_QUERY_PARAMETER_PREFIX = "WEBVIEW_"
        /**
         * Custom activity result code handled by loginActivityResult separately from RESULT_OK.
         */
        private const val RESULT_CODE_LOGIN_SUCCESS = 1073
    }

    /**
     * Set in onAttach, so it exists before any block is bound in showWebBridgePageUrl.
     */
    private lateinit var webChromeClientListener: WebChromeClientHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: WebBridgePageViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var loyaltyFeature: LoyaltyFeatureInterface

    /**
     * Passed to the gated login use case; only a RESULT_OK result tells the view model that gated
     * login finished, and any other result is ignored.
     */
    private val startUserAuthenticatorForResults =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.onGatedLoginCompleted()
            }
        }

    /**
     * Remembers the wanted visibility so that onPrepareMenu can apply it even when the observer
     * fired before the menu item existed.
     */
    private var isRewardsMenuItemVisible = false
    private var rewardsBalanceActionView: RewardsBalanceActionView? = null
    /**
     * Captured in onPrepareMenu and null until the menu is first prepared, so setupRewardsMenuItem
     * does nothing before that.
     */
    private var chooseRewardsMenuItem: MenuItem? = null

    /**
     * Held so that onDestroyView can cancel the observer setup and load request if it has not
     * finished.
     */
    private var observerSetupJob: Job? = null

    private val pageId: String
        get() = arguments?.getString(PAGE_ID_KEY).orEmpty()

    /**
     * Bundle.getInt already returns 0 for a missing key, so a missing index and a missing bundle
     * both select the first tab.
     */
    private val pageIndex: Int
        get() = arguments?.getInt(PAGE_INDEX_KEY) ?: 0

    private val urlString: String
        get() = arguments?.getString(URL_STRING_KEY).orEmpty()

    /**
     * Defaults to true when the key or the whole bundle is missing, so only an explicit false
     * hides the arrow.
     */
    private val showBackButton: Boolean
        get() = arguments?.getBoolean(SHOW_BACK_BUTTON_KEY, true) ?: true

    private val supportActionBar: ActionBar?
        get() = (requireActivity() as AppCompatActivity).supportActionBar

    /**
     * Built again on every access: the JSON redirect parameters are combined with the JSON
     * override parameters through addOrReplace, and the WEBVIEW_ prefixed arguments are then added
     * to that result.
     */
    private val pageQueryParameters: QueryParameters
        get() =
            QueryParameters.add(
                QueryParameters.addOrReplace(
                    getJsonEncodedQueryParams(REDIRECT_URL_QUERY_PARAMS),
                    getJsonEncodedQueryParams(REDIRECT_OVERRIDE_QUERY_PARAMS),
                ),
                getWebViewParams(),
            )

    // region Lifecycle Hooks

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before viewModel is first read, because the viewModels delegate needs
        // viewModelFactory.
        internalGraph().inject(this)
        val packageId = BuildConfigUtil().packageId
        webChromeClientListener = WebChromeClientHelper(packageId, requireActivity(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentWebBridgePageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)
        hideBackArrow()
        observerSetupJob =
            lifecycleScope.launch {
                // Observers are registered before the load request, and exactly one load path is
                // chosen: a non-empty page id wins over a URL, and with neither the coroutine
                // throws.
                withContext(Dispatchers.Main) {
                    setupObservers()
                    when {
                        pageId.isNotEmpty() -> viewModel.loadPage(pageId, pageQueryParameters)
                        urlString.isNotEmpty() -> viewModel.loadUrl(urlString)
                        else -> throw Exception("failed to load web bridge page")
                    }
                }
            }
        // Called after the coroutine is only launched, so the menu provider is added without
        // waiting for the load.
        provideMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        observerSetupJob?.cancel()
    }

    override fun onSetTitle(title: String) {
        // Title changes reaching this fragment as a TitleListener are passed to the activity only
        // when the view model allows it.
        if (viewModel.shouldListenForTitleChanges.not()) return
        setTitleOnActivity(title)
    }

    private fun provideMenu() {
        // Tied to viewLifecycleOwner at RESUMED, so the provider is added while the view is
        // resumed and removed when it drops below that or is destroyed.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater,
                ) {
                    menuInflater.inflate(R.menu.menu_web_bridge_page, menu)
                }

                override fun onPrepareMenu(menu: Menu) {
                    // Fetched again each time the menu is prepared, then given the current action
                    // view and visibility from the fields.
                    chooseRewardsMenuItem = menu.findItem(R.id.chooseReward)
                    setupRewardsMenuItem()
                    super.onPrepareMenu(menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem) = false
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }

    // endregion

    // region Rewards Helpers

    private fun setupRewardsMenuItem() {
        // Applies whatever rewardsBalanceActionView currently holds, including null, so calling it
        // before the view exists clears the action view.
        chooseRewardsMenuItem?.apply {
            actionView = rewardsBalanceActionView
            isVisible = isRewardsMenuItemVisible
        }
    }

    /**
     * Creates the rewards view whose click opens the loyalty rewards dialog under a fixed tag.
     */
    private fun setupRewardsView() {
        rewardsBalanceActionView =
            RewardsBalanceActionView(requireContext()).apply {
                // A view created just above has not been laid out yet, so here the click listener
                // is attached on the first layout change instead.
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    setOnClickListener {
                        loyaltyFeature.myRewardsDialogFragment.show(
                            parentFragmentManager,
                            MY_REWARDS_DIALOG_FRAGMENT_TAG,
                        )
                    }
                } else {
                    addOnLayoutChangeListener(
                        object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int,
                            ) {
                                // Removing itself first means the click listener is set only once,
                                // even though layout changes keep happening.
                                removeOnLayoutChangeListener(this)
                                setOnClickListener {
                                    loyaltyFeature.myRewardsDialogFragment.show(
                                        parentFragmentManager,
                                        MY_REWARDS_DIALOG_FRAGMENT_TAG,
                                    )
                                }
                            }
                        },
                    )
                }
            }
    }

    // endregion

    private fun getJsonEncodedQueryParams(key: String): QueryParameters {
        // A missing key or missing bundle gives an empty string, and a parse failure is caught and
        // turned into null; both end up handled by QueryParameters.orEmpty instead of throwing.
        val queryParamsJson = arguments?.getString(key).orEmpty()
        return QueryParameters.orEmpty(
            try {
                Gson().fromJson(queryParamsJson, QueryParameters::class.java)
            } catch (e: Exception) {
                null
            },
        )
    }

    private fun getWebViewParams(): QueryParameters {
        // Every string argument whose key starts with WEBVIEW_ becomes a parameter without the
        // prefix; for example "WEBVIEW_ref" holding "home" becomes "ref" with the list ["home"].
        // Keys whose value is not a String give null from getString and are dropped by mapNotNull.
        val queryParams = arguments?.keySet()?.filter { key ->
            key.startsWith(REDIRECT_WEBVIEW_QUERY_PARAMETER_PREFIX)
        }?.mapNotNull { key ->
            arguments?.getString(key)?.let { value ->
                key.substringAfter(REDIRECT_WEBVIEW_QUERY_PARAMETER_PREFIX) to listOf(value)
            }
        }.orEmpty()

        return QueryParameters(queryParams)
    }

    private fun setupObservers() {
        setupObserver(viewModel.webBridgePageInfoLiveData to ::webBridgePageInfoObserver)
        setupObserver(viewModel.showProductLiveEvent to ::showProductObserver)
        // The cart and gated-login events use the single-event helper, unlike the other observers
        // here.
        setupSingleEventObserver(viewModel.showCartLiveEvent to ::showCartObserver)
        setupObserver(viewModel.showToastLiveEvent to ::showToastObserver)
        setupObserver(viewModel.showCollectionLiveEvent to ::showCollectionObserver)
        setupSingleEventObserver(viewModel.showGatedLoginDialogLiveEvent to ::showGatedLoginDialogObserver)

        setupObserver(viewModel.shouldShowMyRewardsButton to ::showMyRewardsButtonObserver)
        setupObserver(viewModel.rewardsBalanceLiveData to ::rewardsBalanceObserver)
        setupObserver(viewModel.showLoyaltyDotHighlightLiveData to ::showLoyaltyDotHighlightObserver)
    }

    private fun webBridgePageInfoObserver(pageInfo: PageInfo?) {
        // Null or non-web-bridge page info is ignored.
        val webBridgePageInfo = pageInfo as? PageInfo.WebBridge ?: return
        hideBackArrow()
        // Pages that need a signed-in customer are not shown until loginActivityResult reloads
        // them after a successful login.
        if (webBridgePageInfo.isCustomerAuthRequired) {
            launchLoginActivityForResult()
        } else {
            showWebBridgePageUrl(
                url = webBridgePageInfo.url,
                pageInfo = webBridgePageInfo,
            )
        }
    }

    private fun showWebBridgePageUrl(
        url: String,
        pageInfo: PageInfo.WebBridge,
    ) {
        val customBlockListeners =
            CustomBlockListeners(
                this@WebBridgePageFragment,
                this@WebBridgePageFragment.webChromeClientListener,
                this@WebBridgePageFragment,
            )

        // Each PageInfo.WebBridge subtype maps to one page type; the cast to Phoenix below holds
        // because PHOENIX_PAGE is only produced from a Phoenix instance.
        val type = when (pageInfo) {
            is PageInfo.WebBridge.Hybrid -> WebBridgePageType.HYBRID_PAGE
            is PageInfo.WebBridge.Phoenix -> WebBridgePageType.PHOENIX_PAGE
            is PageInfo.WebBridge.PhoenixMultiPage -> WebBridgePageType.PHOENIX_MULTI_PAGE
        }

        when (type) {
            WebBridgePageType.PHOENIX_PAGE -> showPhoenixTitleBarEndIcon(pageInfo as PageInfo.WebBridge.Phoenix)
            WebBridgePageType.HYBRID_PAGE -> (pageInfo as? PageInfo.WebBridge.Hybrid)?.title?.let { setTitleOnActivity(it) }
            else -> Unit
        }

        // Multi-page info takes the URL of the tab at pageIndex, so pageIndex must be within tabs;
        // other types keep the URL passed in.
        val tabUrl = when (pageInfo) {
            is PageInfo.WebBridge.PhoenixMultiPage -> pageInfo.tabs[pageIndex].url
            else -> url
        }

        // The block id is the page id argument, which is empty when the page was opened by URL.
        val webBridgePageBlock = WebBridgePageBlock(
            blockId = pageId,
            url = getPhoenixOverriddenDomainUrl(type, tabUrl),
            webBridgePageType = type,
        )
        viewModel.bindWebBridgePageBlock(
            webBridgePageBlock = webBridgePageBlock,
            viewGroup = binding.customPagesBlockTop,
            customBlockListeners = customBlockListeners,
        )

        // Runs on every layout pass of the container, reporting its current height converted from
        // pixels to dp to the view model.
        binding.customPagesBlockTop.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val height = binding.customPagesBlockTop.height.toFloat()
            val heightDp = DimensionHelper.convertPixelToDp(height, requireContext())
            viewModel.setCustomBlockDeviceHeight(heightDp)
        }
    }

    /**
     * For Phoenix single and multi pages, a non-empty QA domain override from the feature flags
     * replaces only the host of the URL while the scheme, path and query stay; Hybrid pages and an
     * empty or null override return the URL unchanged.
     */
    private fun getPhoenixOverriddenDomainUrl(
        webBridgePageType: WebBridgePageType,
        url: String,
    ): String {
        if (webBridgePageType == WebBridgePageType.PHOENIX_PAGE || webBridgePageType == WebBridgePageType.PHOENIX_MULTI_PAGE) {
            val domainOverride = FeatureFlagRepository.phoenixInternalQaDomainOverride()
            if (!domainOverride.isNullOrEmpty()) {
                return URLBuilder(
                    url,
                ).apply {
                    host = domainOverride
                }.buildString()
            }
        }
        return url
    }

    private fun showPhoenixTitleBarEndIcon(pageInfo: PageInfo.WebBridge.Phoenix) {
        // Only the first end item of an icon, cart or loyalty type is used; any later ones are
        // ignored.
        pageInfo.titleBar?.data?.end?.firstOrNull { navItem ->
            navItem.type == NavItem.NavItemType.NAV_ITEM_ICON ||
                navItem.type == NavItem.NavItemType.NAV_ITEM_CART ||
                navItem.type == NavItem.NavItemType.NAV_ITEM_LOYALTY
        }?.let { navItem ->
            when (navItem.type) {
                // Icon and cart items reach the activity only when it implements TitleBarListener;
                // otherwise nothing happens.
                NavItem.NavItemType.NAV_ITEM_ICON -> {
                    (requireActivity() as? TitleBarListener)
                        ?.onSetEndNavItemIcon(
                            endNavItem = NavItemConfig.NavItemIcon(
                                icon = navItem.image,
                                destination = navItem.destination,
                            ),
                        )
                }
                NavItem.NavItemType.NAV_ITEM_CART -> {
                    (requireActivity() as? TitleBarListener)
                        ?.onSetEndNavItemIcon(
                            endNavItem = NavItemConfig.NavItemCart(
                                icon = navItem.image,
                            ),
                        )
                }
                // A loyalty item adds no icon here and only asks the view model to set up loyalty
                // rewards.
                NavItem.NavItemType.NAV_ITEM_LOYALTY -> {
                    viewModel.setupLoyaltyRewards()
                }
                else -> Unit
            }
        }
    }

    private fun setTitleOnActivity(title: String) {
        // requireActivity throws when the fragment is detached, so that failure is logged instead
        // of crashing.
        try {
            (requireActivity() as? TitleListener)?.onSetTitle(title)
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), "fragment can not resolve activity", e)
        }
    }

    private fun showProductObserver(productWithIntentParams: ProductWithIntentParams) {
        ProductDetailsNavigator.openProductDetails(
            requireContext(),
            productWithIntentParams.product,
            productWithIntentParams.source,
            productWithIntentParams.variantRawId,
        )
    }

    private fun showGatedLoginDialogObserver() {
        // The last argument is the launcher whose callback reports gated login completion to the
        // view model.
        viewModel.showGatedLoginDialogUseCase.invoke(
            requireActivity(),
            AccountCreateSource.hybrid_page,
            null,
            viewModel.gatedLoginRepository,
            null,
            startUserAuthenticatorForResults,
        )
    }

    private fun showToastObserver(toastPair: Pair<String, ToastType>) {
        when (toastPair.second) {
            // Errors are wrapped in BelvirexError for the snackbar helper, while success and
            // warning pass the raw message.
            ToastType.ERROR -> requireActivity().showErrorSnackbar(
                BelvirexError(toastPair.first),
            )
            ToastType.SUCCESS -> requireActivity().showSuccessSnackbar(
                toastPair.first,
            )
            ToastType.WARNING -> requireActivity().showWarningSnackbar(
                toastPair.first,
            )
        }
    }

    private fun showCartObserver() {
        CartNavigator.openCartFromSource(requireContext(), CartViewSource.automatic)
    }

    private fun showCollectionObserver(collectionRawId: String) {
        ProductsListNavigator().openProductsListActivity(
            context = requireContext(),
            source = CollectionViewSource.hybrid_page,
            collectionRawId = collectionRawId,
        )
    }

    private fun showMyRewardsButtonObserver(shouldShow: Boolean) {
        // The view is created once, the first time showing is requested; a later false only hides
        // it and keeps the instance.
        if (shouldShow && rewardsBalanceActionView == null) {
            setupRewardsView()
        }
        isRewardsMenuItemVisible = shouldShow
        rewardsBalanceActionView?.apply {
            setVisible(shouldShow)
            setupRewardsMenuItem()
            // These are registered again each time this observer runs, on top of the ones already
            // set in setupObservers.
            setupObserver(
                viewModel.showLoyaltyDotHighlightLiveData to ::showLoyaltyDotHighlightObserver,
            )
            setupObserver(viewModel.rewardsBalanceLiveData to ::rewardsBalanceObserver)
        }
    }

    private fun rewardsBalanceObserver(rewardsBalance: Int?) {
        // A null balance leaves the displayed balance unchanged.
        rewardsBalance?.let {
            rewardsBalanceActionView?.setBalance(it)
        }
    }

    private fun showLoyaltyDotHighlightObserver(show: Boolean?) {
        // A null flag is treated as false, clearing the highlight.
        rewardsBalanceActionView?.isShowingHighlight = show.orFalse()
    }

    private fun hideBackArrow() {
        // This only ever turns the up arrow off, either on MainActivity or when the arguments say
        // so; it never turns it back on.
        if (activity is MainActivity || !showBackButton) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    private fun launchLoginActivityForResult() {
        try {
            // loginActivityResult is a property declared further down, but it is registered while
            // the fragment is constructed, so it is ready before this can run.
            loginActivityResult.launch(
                UserAuthenticationNavigator.getIntent(
                    requireActivity().packageName,
                    AccountCreateSource.hybrid_page,
                ),
            )
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
        }
    }

    private val loginActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // RESULT_OK reloads the page by pageId with freshly built query parameters, the custom
            // success code reports gated login completion instead, and any other result, including
            // a cancel, leaves the page.
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    viewModel.loadPage(pageId, pageQueryParameters)
                }
                RESULT_CODE_LOGIN_SUCCESS -> {
                    viewModel.onGatedLoginCompleted()
                }
                else -> {
                    navigateBack()
                }
            }
        }

    override fun onLoading(
        blockId: String,
        loading: Boolean,
    ) {
        // A single progress indicator serves the whole page, so the block id is ignored.
        binding.progressIndicator.setVisible(loading)
    }

    override fun onMultiplier(
        blockId: String,
        multiplier: Float,
    ) {
        binding.customPagesBlockTop.setMultiplier(multiplier)
    }

    override fun onProductOpen(
        blockId: String,
        productRawId: String,
        variantRawId: String?,
        newActivity: Boolean,
    ) {
        // The newActivity flag is not used; every product open goes through the view model with
        // the hybrid page source.
        viewModel.openProduct(
            productId = productRawId,
            source = ProductViewSource.hybrid_page,
            variantRawId = variantRawId,
            blockId = blockId,
        )
    }

    override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        viewModel.addToCart(cartItems, blockId)
    }

    override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        viewModel.removeFromCartFromCustomBlock(cartItems, blockId)
    }

    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        viewModel.showToast(message, messageType)
    }

    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        viewModel.openCollection(collectionRawId)
    }

    override fun onApplyDiscount(blockId: String, discountCode: String) {
        viewModel.applyDiscount(discountCode, blockId)
    }

    override fun onRemoveDiscounts(blockId: String) {
        viewModel.removeDiscounts(blockId)
    }

    override suspend fun openAuthenticationFlow(isCreate: Boolean, callback: (Boolean) -> Unit) {
        // Nothing happens and the callback is never called when no activity component exists;
        // otherwise each result from the flow calls the callback, with true only for RESULT_OK.
        BelvirexBaseApplication.instance.activityComponent?.getActivityResultFlow()
            ?.invoke(
                UserAuthenticationNavigator.getIntent(packageName, null, null, null, isCreate),
            )?.collect { result ->
                callback.invoke(result.resultCode == Activity.RESULT_OK)
            }
    }

    override suspend fun onUpdateCartNote(
        blockId: String,
        note: String,
    ) {
        // Forwards to the same application listener used for delegation, then logs; because the
        // call suspends, the log runs only after the forward finishes.
        BelvirexBaseApplication.instance.appComponent.customBlockActionListener.onUpdateCartNote(
            blockId,
            note,
        )
        viewModel.logUpdateCartNote()
    }

    override suspend fun onUpdateCartAttributes(
        blockId: String,
        attributes: List<Pair<String, String>>,
    ) {
        // Same order as the cart note: forward the attributes to the application listener first,
        // then log through the view model.
        BelvirexBaseApplication.instance.appComponent.customBlockActionListener.onUpdateCartAttributes(
            blockId,
            attributes,
        )
        viewModel.logUpdateCartAttributes()
    }
}
