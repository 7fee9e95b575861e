/*
 * Drives a screen that shows a web-bridge page. It resolves page info into final URLs with query
 * parameters for the view, binds a cached web view into a container, and turns web-bridge actions
 * into use-case calls, analytics events and one-shot UI events. Cart, discount and product actions
 * run in viewModelScope, and each of them logs its own failures. bindWebBridgePageBlock sets the
 * shared state (the bound block and the route) that the cart sources, analytics location, the
 * cart-screen decision and the route-keyed web view cache all read. It should therefore run before
 * the other cart and analytics calls.
 */
package co.belvirex.webbridgepages.ui

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dialogs.gatedlogin.GatedLoginRepository
import co.belvirex.app.utils.extensions.setupLoyaltyRewards
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.usecases.ShowGatedLoginDialogUseCase
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.enums.webbridgepages.WebBridgePageType
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.app.utils.repositories.themes.AppConfigRepositoryInterface
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commondomain.usecases.UrlFieldSubstitutionUseCase
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commondomain.pokos.customblock.CustomBlockListeners
import co.belvirex.commonui.pokos.webbridgepages.WebBridgePageBlock
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.multiplatform.models.pages.PageInfo
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.strings.appendParamsToUrl
import co.belvirex.utilities.models.QueryParameters
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource
import java.util.Locale
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * The last three constructor parameters are not stored as properties. They are only read by
 * property initializers below.
 */
class WebBridgePageViewModel @Inject constructor(
    private val pageRepository: PagesRepositoryInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface,
    private val webBridgePageBlocksCacheFactory: WebBridgePageCacheInterface.Factory,
    private val productsDataSource: ProductsDataSourceInterface,
    private val logger: LogHelperInterface,
    private val belvirexConfiguration: BelvirexConfigurationInterface,
    private val addToCartFromCustomBlockUseCase: AddToCartFromCustomBlockUseCaseInterface,
    private val removeCustomBlockCartItemsUseCase: RemoveCustomBlockCartItemsUseCaseInterface,
    private val applyDiscountUseCase: ApplyDiscountUseCase,
    private val removeDiscountsUseCase: RemoveDiscountsUseCase,
    private val userRepository: UserRepositoryInterface,
    private val urlFieldSubstitutionUseCase: UrlFieldSubstitutionUseCase,
    private val featureFlagRepository: FeatureFlagRepositoryInterface,
    private val appConfigRepository: AppConfigRepositoryInterface,
    private val themesRepository: ThemesRepositoryInterface,
    loyaltyFeature: LoyaltyFeatureInterface,
    themeV2Colors: ThemeV2Colors,
    shopifyStoreRepository: ShopifyStoreRepositoryInterface,
) : BaseViewModel() {

    /**
     * Stays empty until bindWebBridgePageBlock runs. After that it holds one of the core page
     * names returned by getPageRoute, or empty when the page overrides no core page. addToCart
     * compares it with "cart".
     */
    private var route: String = ""
    /**
     * Null until bound. The type-mapping extensions below treat null as a non-hybrid page, so an
     * unbound view model reports phoenix sources and locations.
     */
    private var webBridgePageBlock: WebBridgePageBlock? = null
    private val loyaltyRepository: LoyaltyRepositoryInterface = loyaltyFeature.loyaltyRepository
    /**
     * Points at the shared GatedLoginRepository object. addToCart reads that object directly, and
     * the other methods go through this field, so both refer to the same instance.
     */
    val gatedLoginRepository: GatedLoginRepositoryInterface = GatedLoginRepository
    /**
     * The factory runs once, on first access, with whatever route holds at that moment. Later
     * changes to route never re-key the cache.
     */
    private val webBridgePageBlocksCache by lazy { webBridgePageBlocksCacheFactory.invoke(route) }

    val webBridgePageInfoLiveData = MutableLiveData<PageInfo>()
    val showProductLiveEvent = SingleLiveEvent<ProductWithIntentParams>()
    val showCartLiveEvent = SingleLiveEvent<Unit>()
    val showToastLiveEvent = SingleLiveEvent<Pair<String, ToastType>>()
    val showCollectionLiveEvent = SingleLiveEvent<String>()
    val showGatedLoginDialogLiveEvent = SingleLiveEvent<Unit>()
    /**
     * Built from constructor parameters that are not otherwise kept.
     */
    val showGatedLoginDialogUseCase = ShowGatedLoginDialogUseCase(
        resourceRepository, shopifyStoreRepository, themeV2Colors
    )
    /**
     * Re-read on every access, so configuration changes apply to the next addToCart. A missing
     * themeOptions or floatingCart value counts as false.
     */
    private val floatingCartEnabled: Boolean
        get() = belvirexConfiguration.themeOptions?.floatingCart.orFalse()

    val shouldShowMyRewardsButton = MutableLiveData<Boolean>()
    /**
     * The flow is collected only while the LiveData has active observers.
     */
    val rewardsBalanceLiveData =
        loyaltyRepository.pointsBalance.asLiveData()
    val showLoyaltyDotHighlightLiveData =
        loyaltyRepository.hasRewardToApply.asLiveData()


    companion object {
        const val ADD_TO_CART_ERROR = "failed addToCart"
        const val REMOVE_FROM_CART_ERROR = "failed removeFromCart"
        const val FETCH_AND_SHOW_PRODUCT_ERROR = "failed fetchAndShowProduct"
    }

    /**
     * If nothing touched the cache before this point, this access creates it with the current
     * route, and then clears it right away.
     */
    override fun onCleared() {
        webBridgePageBlocksCache.clear()
        super.onCleared()
    }

    /**
     * True only for PHOENIX_PAGE. Multi-page blocks and an unbound view model both return false.
     */
    val shouldListenForTitleChanges: Boolean
        get() = webBridgePageBlock?.webBridgePageType == WebBridgePageType.PHOENIX_PAGE

    fun bindWebBridgePageBlock(
        webBridgePageBlock: WebBridgePageBlock,
        viewGroup: ViewGroup,
        customBlockListeners: CustomBlockListeners,
    ) {
        this.webBridgePageBlock = webBridgePageBlock
        // Route has to be assigned before the cache is first read on the next line, so that the
        // lazy cache is created for this page's route rather than for the empty default.
        route = getPageRoute(webBridgePageBlock.pageId)
        // Bars are always hidden and the scroll bar is always shown. JavaScript depends on a
        // feature flag, and the web bridge depends on the page type (see shouldEnabledWebBridge).
        webBridgePageBlocksCache.getWebViewCache().bind(
            dest = viewGroup,
            pageId = webBridgePageBlock.pageId,
            url = webBridgePageBlock.sourceUrl,
            variables = webBridgePageBlocksCache.variables,
            customBlockListeners = customBlockListeners,
            hideBars = true,
            javaScriptEnabled = featureFlagRepository.isJavascriptScrollEnabled,
            webBridgeEnabled = shouldEnabledWebBridge(webBridgePageBlock),
            hideScrollBar = false,
        )

        // The view event uses the bound page's id and its source URL as the title. Interaction
        // events logged through logCustomBlockInteraction use the caller's block id and source
        // instead.
        analyticsHelper.logCustomBlockViewed(
            pageId = webBridgePageBlock.pageId,
            title = webBridgePageBlock.sourceUrl,
            index = null,
            location = webBridgePageBlock.webBridgePageType.getCustomBlockLocation(),
        )
    }

    fun setCustomBlockDeviceHeight(height: Float) {
        webBridgePageBlocksCache.setDeviceHeight(height)
    }

    /**
     * Wraps an arbitrary URL as a hybrid page that never requires customer auth, with no query
     * parameters or field substitution applied.
     */
    fun loadUrl(url: String) {
        webBridgePageInfoLiveData.value = PageInfo.WebBridge.Hybrid(url, false, "")
    }

    /**
     * Looks up page info asynchronously. Non-web-bridge results are ignored, and the LiveData
     * keeps its previous value. Hybrid pages get only the caller's parameters, while both phoenix
     * variants also get the default lang parameter.
     */
    fun loadPage(pageId: String, queryParams: QueryParameters) {
        viewModelScope.launch {
            when (val info = pageRepository.getPageInfoById(pageId)) {
                is PageInfo.WebBridge -> {
                    info.apply {
                        when (this) {
                            is PageInfo.WebBridge.Hybrid -> {
                                // Auth stays required only if the page asks for it and the user is
                                // not logged in. For example, true with a logged-in user becomes
                                // false. Setting value directly works because viewModelScope runs
                                // on the main dispatcher.
                                webBridgePageInfoLiveData.value =
                                    copy(
                                        url = buildUrl(url, queryParams),
                                        isCustomerAuthRequired = isCustomerAuthRequired && !userRepository.isUserLoggedIn
                                    )
                            }
                            is PageInfo.WebBridge.Phoenix -> {
                                val addedParams = addDefaultQueryParams(queryParams)
                                webBridgePageInfoLiveData.value =
                                    copy(
                                        url = buildUrl(url, addedParams),
                                        isCustomerAuthRequired = isCustomerAuthRequired && !userRepository.isUserLoggedIn
                                    )
                            }
                            is PageInfo.WebBridge.PhoenixMultiPage -> {
                                // Every tab's URL is rebuilt with the same parameters. The
                                // multi-page copy leaves every other field of the page, including
                                // any auth flag, as the repository returned it.
                                val addedParams = addDefaultQueryParams(queryParams)
                                webBridgePageInfoLiveData.value =
                                    copy(tabs = tabs.map {
                                        it.copy(url = buildUrl(it.url, addedParams))
                                    }.toImmutableList())
                            }
                        }
                    }
                }
                else -> {
                    // no-op
                }
            }


        }
    }

    /**
     * Delegates to a shared extension that updates shouldShowMyRewardsButton. Any failure it
     * reports is only logged, through the trailing lambda.
     */
    fun setupLoyaltyRewards() {
        setupLoyaltyRewards(
            shouldShowMyRewardsButton = shouldShowMyRewardsButton,
            loyaltyRepository = loyaltyRepository,
            themesRepository = themesRepository,
            belvirexConfiguration = belvirexConfiguration
        ) {
            logger.logError(
                LogHelper.getTAG(this),
                "failed to check loyalty rewards",
                it
            )
        }
    }

    /**
     * Adds a "lang" parameter only when the feature flag is on and the caller did not already pass
     * one. For example, with the flag on, params [q=[x]] and a default locale language of "en",
     * the result is [q=[x], lang=[EN]]. An existing lang key is kept whatever its value.
     */
    private fun addDefaultQueryParams(queryParams: QueryParameters): QueryParameters {
        return if (featureFlagRepository.shouldAttachLangToPhoenixQueryParams()) {
            val containsKey = queryParams.params.any { (key, _) -> key == "lang" }

            if (containsKey) {
                // If the key already exists just return provided params
                queryParams
            } else {
                // If the key does not exist add in default
                val languageCode = Locale.getDefault().language.uppercase()

                // Builds a new collection rather than changing the caller's parameters.
                val addedParams = queryParams.params + listOf("lang" to listOf(languageCode))

                QueryParameters(addedParams)
            }
        } else {
            queryParams
        }
    }

    /**
     * Fetches the product by converting the raw id to a product id, then posts it as an event and
     * logs a product_viewed interaction. If the fetch throws, neither the event nor the analytics
     * call happens. The loading indicator is hidden in every case.
     */
    fun openProduct(
        productId: String,
        source: ProductViewSource,
        variantRawId: String? = null,
        blockId: String,
        blockSource: String? = null,
        blockIndex: Int? = null,
    ) {
        viewModelScope.launch {
            try {
                showLoading()

                val product =
                    productsDataSource.findProductById(RawIdHelper.toProductId(productId))

                // postValue delivers the event asynchronously on the main thread, so observers see
                // it after this coroutine step.
                showProductLiveEvent.postValue(
                    ProductWithIntentParams(
                        product = product,
                        source = source,
                        variantRawId = variantRawId
                    )
                )

                logCustomBlockInteraction(
                    blockId = blockId,
                    blockSource = blockSource,
                    blockIndex = blockIndex,
                    customBlockInteractionType = CustomBlockInteractionType.product_viewed
                )
            } catch (exception: Exception) {
                logger.logError(LogHelper.getTAG(this), FETCH_AND_SHOW_PRODUCT_ERROR, exception)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Called after the gated-login dialog closes. On success, the items stashed by addToCart are
     * added to the cart. Otherwise the pending items are discarded.
     */
    fun onGatedLoginCompleted() {
        with(gatedLoginRepository) {
            if (gatedLoginComplete) {
                viewModelScope.launch {
                    try {
                        showLoading()
                        // The sources come from the bound page type. If nothing is bound yet,
                        // phoenix sources are used.
                        addToCartFromCustomBlockUseCase.invoke(
                            customBlockPendingItems,
                            webBridgePageBlock?.webBridgePageType.getCartAddSource(),
                            webBridgePageBlock?.webBridgePageType.getCartUpdateSource()
                        )
                    } catch (exception: Exception) {
                        logger.logError(LogHelper.getTAG(this), ADD_TO_CART_ERROR, exception)
                    } finally {
                        hideLoading()
                    }
                }
            } else {
                clearPendingItems()
            }
        }
    }

    fun addToCart(
        items: List<CustomBlockCartItem>,
        blockId: String,
        blockSource: String? = null,
        blockIndex: Int? = null
    ) {
        // When the gate applies, nothing is added yet. The items wait in the repository until
        // onGatedLoginCompleted decides whether to add or drop them, and no add_to_cart
        // interaction is logged on that path.
        if (GatedLoginRepository.shouldLaunchGatedLoginDialog) {
            gatedLoginRepository.customBlockPendingItems = items
            showGatedLoginDialogLiveEvent.call()
        } else {
            viewModelScope.launch {
                try {
                    showLoading()
                    val source = webBridgePageBlock?.webBridgePageType.getCartAddSource()
                    val updateSource = webBridgePageBlock?.webBridgePageType.getCartUpdateSource()

                    addToCartFromCustomBlockUseCase.invoke(items, source, updateSource)

                    logCustomBlockInteraction(
                        blockId = blockId,
                        blockSource = blockSource,
                        blockIndex = blockIndex,
                        customBlockInteractionType = CustomBlockInteractionType.add_to_cart
                    )

                    // Opens the cart screen only when there is no floating cart and the page is
                    // not itself the cart. For example, route "cart" with floating cart off posts
                    // no event.
                    if (!floatingCartEnabled && route != "cart") {
                        showCartLiveEvent.call()
                    }
                } catch (exception: Exception) {
                    logger.logError(LogHelper.getTAG(this), ADD_TO_CART_ERROR, exception)
                } finally {
                    hideLoading()
                }
            }
        }
    }

    /**
     * Unlike addToCart, removal has no gated-login check. It only needs an update source, which is
     * hybrid or phoenix depending on the bound page type.
     */
    fun removeFromCartFromCustomBlock(
        items: List<CustomBlockCartItem>,
        blockId: String,
        blockSource: String? = null,
        blockIndex: Int? = null
    ) {
        viewModelScope.launch {
            try {
                showLoading()
                val source = webBridgePageBlock?.webBridgePageType.getCartUpdateSource()

                removeCustomBlockCartItemsUseCase.invoke(items, source)

                logCustomBlockInteraction(
                    blockId = blockId,
                    blockSource = blockSource,
                    blockIndex = blockIndex,
                    customBlockInteractionType = CustomBlockInteractionType.remove_from_cart
                )
            } catch (exception: Exception) {
                logger.logError(LogHelper.getTAG(this), REMOVE_FROM_CART_ERROR, exception)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * postValue lets callers use this from any thread. The message and type travel together as one
     * event.
     */
    fun showToast(toast: String, toastType: ToastType) {
        showToastLiveEvent.postValue(Pair(toast, toastType))
    }

    fun openCollection(collectionRawId: String) {
        showCollectionLiveEvent.postValue(collectionRawId)
    }

    /**
     * This flow shows no loading indicator. A UserException becomes an error toast with its
     * message resolved through resourceRepository, while any other exception is only logged. The
     * discount_applied interaction is logged only when the use case returns normally.
     */
    fun applyDiscount(
        discount: String,
        blockId: String,
        blockSource: String? = null,
        blockIndex: Int? = null
    ) {
        viewModelScope.launch {
            try {
                applyDiscountUseCase(discount)
                logCustomBlockInteraction(
                    blockId = blockId,
                    blockSource = blockSource,
                    blockIndex = blockIndex,
                    customBlockInteractionType = CustomBlockInteractionType.discount_applied
                )
            } catch (e: UserException) {
                showToast(e.errorMessage(resourceRepository), ToastType.ERROR)
            } catch (e: Exception) {
                logger.logError(LogHelper.getTAG(this), e.message, e)
            }
        }
    }

    /**
     * Works like applyDiscount, except that every failure is only logged and the user is never
     * shown a toast.
     */
    fun removeDiscounts(
        blockId: String,
        blockSource: String? = null,
        blockIndex: Int? = null
    ) {
        viewModelScope.launch {
            try {
                removeDiscountsUseCase()
                logCustomBlockInteraction(
                    blockId = blockId,
                    blockSource = blockSource,
                    blockIndex = blockIndex,
                    customBlockInteractionType = CustomBlockInteractionType.discounts_removed
                )
            } catch (e: Exception) {
                logger.logError(LogHelper.getTAG(this), e.message, e)
            }
        }
    }

    /**
     * Uses the bound page's id and URL rather than block arguments. It does nothing before
     * bindWebBridgePageBlock has run.
     */
    fun logUpdateCartNote() {
        webBridgePageBlock?.let {
            analyticsHelper.logCustomBlockInteracted(
                pageId = it.pageId,
                title = it.sourceUrl,
                index = null,
                customBlockInteractionType = CustomBlockInteractionType.update_cart_note,
                location = it.webBridgePageType.getCustomBlockLocation()
            )
        }
    }

    /**
     * Same shape as logUpdateCartNote, with the update_cart_attributes interaction type. It also
     * does nothing while no block is bound.
     */
    fun logUpdateCartAttributes() {
        webBridgePageBlock?.let {
            analyticsHelper.logCustomBlockInteracted(
                pageId = it.pageId,
                title = it.sourceUrl,
                index = null,
                customBlockInteractionType = CustomBlockInteractionType.update_cart_attributes,
                location = it.webBridgePageType.getCustomBlockLocation()
            )
        }
    }

    /**
     * Field substitution runs first and the parameters are appended afterwards, so substitution
     * sees the raw URL and never the appended query.
     */
    private fun buildUrl(url: String, queryParams: QueryParameters): String {
        return urlFieldSubstitutionUseCase(url)
            .appendParamsToUrl(queryParams)
            .toString()
    }

    /**
     * Only HYBRID_PAGE maps to hybrid. PHOENIX_PAGE, PHOENIX_MULTI_PAGE and null all map to
     * phoenix_page.
     */
    private fun WebBridgePageType?.getCartAddSource(): CartAddSource {
        return if (this == WebBridgePageType.HYBRID_PAGE) CartAddSource.hybrid_page else CartAddSource.phoenix_page
    }

    /**
     * Uses the same rule as getCartAddSource, for the update-source enum.
     */
    private fun WebBridgePageType?.getCartUpdateSource(): CartUpdateSource {
        return if (this == WebBridgePageType.HYBRID_PAGE) CartUpdateSource.hybrid_page else CartUpdateSource.phoenix_page
    }

    /**
     * Uses the same hybrid-or-phoenix rule for analytics locations. It is used by bind-time,
     * cart-note and interaction logging.
     */
    private fun WebBridgePageType?.getCustomBlockLocation(): CustomBlockLocation {
        return if (this == WebBridgePageType.HYBRID_PAGE) {
            CustomBlockLocation.hybrid_page
        } else {
            CustomBlockLocation.phoenix_page
        }
    }

    /**
     * Sends the caller's block id as the page id and its source as the title. Only the location
     * comes from the bound page.
     */
    private fun logCustomBlockInteraction(
        blockId: String,
        blockSource: String? = null,
        blockIndex: Int? = null,
        customBlockInteractionType: CustomBlockInteractionType
    ) {
        analyticsHelper.logCustomBlockInteracted(
            pageId = blockId,
            title = blockSource,
            index = blockIndex,
            customBlockInteractionType = customBlockInteractionType,
            location = webBridgePageBlock?.webBridgePageType.getCustomBlockLocation()
        )
    }

    /**
     * Phoenix pages always have the WebBridge enabled. Hybrid pages only have it enabled when the
     * app config's isWebBridgeEnabled feature flag is set.
     */
    private fun shouldEnabledWebBridge(webBridgePageBlock: WebBridgePageBlock): Boolean {
        // A missing app config value, missing featureFlags or missing flag disables the bridge for
        // hybrid pages.
        return when (webBridgePageBlock.webBridgePageType) {
            WebBridgePageType.PHOENIX_PAGE,
            WebBridgePageType.PHOENIX_MULTI_PAGE -> true
            WebBridgePageType.HYBRID_PAGE -> {
                appConfigRepository.getAppConfigLiveData().value?.featureFlags?.isWebBridgeEnabled
                    .orFalse()
            }
        }
    }


    /**
     * Returns empty when the app config LiveData has no value yet or defines no core page
     * overrides.
     */
    private fun getPageRoute(id: String): String =
        appConfigRepository.getAppConfigLiveData().value?.corePageOverrides?.let {
            // Branches are checked in order, and the first override whose id equals the page id
            // wins. Overrides that are absent yield a null id, which never equals the non-null
            // page id. For example, an id matching the cart override's id gives "cart".
            when (id) {
                it.home?.id -> "home"
                it.cart?.id -> "cart"
                it.plp?.id -> "plp"
                it.pdp?.id -> "pdp"
                it.search?.id -> "search"
                it.account?.id -> "account"
                it.postPurchase?.id -> "post-purchase"
                it.authentication?.id -> "authentication"
                else -> ""
            }
        } ?: ""
}
