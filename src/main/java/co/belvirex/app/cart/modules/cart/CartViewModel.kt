/*
 * Drives the cart screen: it merges cart, checkout, loyalty and wishlist repository state into
 * LiveData for the UI, and turns user actions (quantity changes, removals, discounts, gift cards,
 * wishlist toggles, order protection, checkout) into coroutines in viewModelScope. A mediator
 * rebuilds the product list through getCartProducts whenever the cart items or the order
 * protection toggle change. Order protection follows a fixed path: toggleOrderProtection posts an
 * unapplied toggle, fetches or reuses a quote, and then addRouteItem swaps the route item in the
 * cart and posts an applied toggle. Checkout runs from checkout or a shipping choice through
 * performCheckout, checkCheckoutOptions and a sign-in check before a navigation event is posted.
 * Most actions set loadingLiveData to true and then false around their work, and route failures to
 * onError or to the discount and gift card error streams.
 */
package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepository
import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepositoryInterface
import co.belvirex.app.cart.domain.usecases.FetchOrderProtectionQuoteUseCase
import co.belvirex.app.cart.domain.usecases.OrderProtectionUseCases
import co.belvirex.app.cart.domain.usecases.OrderProtectionUseCasesInterface
import co.belvirex.app.cart.modules.cartcustomblocks.CartCustomBlocksCache
import co.belvirex.app.cart.modules.cartcustomblocks.CartCustomBlocksCacheInterface
import co.belvirex.app.cart.modules.cartcustomblocks.CartCustomBlocksMapper
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.cart.utils.usecases.ShowDiscountAndGiftCardsUseCase
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.app.ObjectResult
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.cart.OrderProtectionQuote
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutType
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.checkoutrouting.CheckoutRoutingRepository
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.app.utils.repositories.freegift.FreeGiftRepository
import co.belvirex.app.utils.repositories.freegift.FreeGiftRepositoryInterface
import co.belvirex.app.utils.repositories.giftengine.GiftEngineRepository
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.app.utils.sealeds.exceptions.CheckoutCreationException
import co.belvirex.app.utils.usecases.cart.AddToCartUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.app.utils.usecases.checkout.GetCheckoutDestinationUseCase
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AddToCartUseCaseInterface
import co.belvirex.commondomain.models.PageInfo
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commondomain.pokos.cart.AddToCartItem
import co.belvirex.commondomain.settings.CartPageSettings
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.enums.PaymentType
import co.belvirex.commonui.enums.ShippingSelection
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.pokos.CartCustomBlock
import co.belvirex.commonui.pokos.CartCustomHeader
import co.belvirex.commonui.pokos.CartCustomProductsList
import co.belvirex.commonui.pokos.CartPage
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.hybridpages.repositories.PagesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.addAsFirst
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.orTrue

import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.StaticPosition
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Every dependency has a default taken from an app-wide singleton or a new instance, so the screen
 * can build it with no arguments while tests can pass fakes. pendingDiscountsRepository and
 * pagesRepository defaults read belvirexBaseApplication, so that parameter must come before them.
 * freeGiftRepository is not stored as a property; it is only read once to expose its removed-gift
 * message stream.
 */
class CartViewModel(
    internal val logger: LogHelperInterface = LogHelper,
    internal val cartRepository: CartRepositoryInterface = CartRepository,
    internal val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val checkoutRoutingRepository: CheckoutRoutingRepository = CheckoutRoutingRepository,
    internal val loyaltyRepository: LoyaltyRepositoryInterface = BelvirexBaseApplication.getInstance().loyaltyFeature.loyaltyRepository,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    freeGiftRepository: FreeGiftRepositoryInterface = FreeGiftRepository,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    internal val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    internal val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val storeLocatorRepository: StoreLocatorRepositoryInterface = StoreLocatorRepository,
    private val giftEngineRepository: GiftEngineRepository = GiftEngineRepository(),
    private val orderProtectionRepository: OrderProtectionRepositoryInterface = OrderProtectionRepository(),
    private val orderProtectionUseCases: OrderProtectionUseCasesInterface = OrderProtectionUseCases(),
    private val showDiscountAndGiftCardsUseCase: ShowDiscountAndGiftCardsUseCase = ShowDiscountAndGiftCardsUseCase(),
    private val getCheckoutDestinationUseCase: GetCheckoutDestinationUseCase = GetCheckoutDestinationUseCase(),
    internal val fetchOrderProtectionQuoteUseCase: FetchOrderProtectionQuoteUseCase = FetchOrderProtectionQuoteUseCase(),
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.getInstance(),
    private val pendingDiscountsRepository: PendingDiscountsRepositoryInterface = belvirexBaseApplication.appComponent.pendingDiscountsRepository,
    private val cartCustomBlocksCache: CartCustomBlocksCacheInterface = CartCustomBlocksCache,
    private val cartCustomBlocksMapper: CartCustomBlocksMapper = CartCustomBlocksMapper,
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository,
    private val removeDiscountsUseCase: RemoveDiscountsUseCase = RemoveDiscountsUseCase(),
    private val shopifyProductsDataSource: ShopifyProductsDataSource = ShopifyProductsDataSource,
    private val addToCartUseCase: AddToCartUseCaseInterface = AddToCartUseCase(),
    private val multiCurrencyRepository: MultiCurrencyRepositoryInterface = MultiCurrencyRepository,
    private val pagesRepository: PagesRepositoryInterface? = belvirexBaseApplication.hybridPagesFeature?.pagesRepository,
) : ViewModel() {

    // Computed once at construction. It is true only when the configured minimum version for
    // custom blocks is neither null nor empty, so a change to the settings later does not affect
    // this instance.
    val isCustomBlocksEnabled: Boolean =
        !belvirexConfiguration.settings?.settingConfig?.customBlocksMinRequiredVersion.isNullOrEmpty()

    // Posted true whenever the cart is empty or no banner or custom header can be shown.
    // setupImageBanner and the custom block methods decide which case applies.
    val hideCartImageBannerLiveData = SingleLiveEvent<Boolean>()
    // Receives the exception from a failed order protection quote, whether the failure came from
    // the quote fetch or from finding the route product in addRouteItem.
    var routeProtectionQuoteLiveDataFailure = SingleLiveEvent<Exception>()
    val itemsCountLiveData: LiveData<Int> = cartRepository.itemsCountLiveData
    val subtotalLiveData: LiveData<BigDecimal> = cartRepository.subtotalLiveData
    val paymentDueLiveData: LiveData<String> = checkoutRepository.paymentDueCurrencyLiveData
    val discountCodesLiveData: LiveData<List<String>> = checkoutRepository.discountCodesLiveData
    // Built through getGiftCardMessage, which maps a null message to an empty string, so observers
    // never see null text.
    val giftCardMessageLiveData: LiveData<String> = getGiftCardMessage()
    val hasDiscountLiveData: LiveData<Boolean> = checkoutRepository.hasDiscountLiveData
    // Holds a string resource id, set by setup from the store repository.
    val toolbarTextLiveData = MutableLiveData<Int>()
    val discountErrorLiveData: MutableLiveData<String> = MutableLiveData()
    // Holds the string resource chosen by onError. It can be set to null when no case matches the
    // exception.
    val checkoutCreationErrorLiveData = MutableLiveData<Int>()
    val freeGiftRemovedMessageLiveData = freeGiftRepository.freeGiftRemovedMessageLiveData
    val giftCardErrorLiveData: MutableLiveData<String> = MutableLiveData()
    val loadingLiveData = MutableLiveData<Boolean>()
    val startLoginLiveEvent: SingleLiveEvent<PaymentType> = SingleLiveEvent()
    val startCheckoutLiveEvent: SingleLiveEvent<CheckoutNavigation> = SingleLiveEvent()
    val showPaymentOptionsLiveEvent: SingleLiveEvent<List<PaymentType>> = SingleLiveEvent()
    val showShippingOptionsLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val showStoreLocatorLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val showQuickUpdateLiveEvent: SingleLiveEvent<CartItem> = SingleLiveEvent()
    // The Boolean is the throttling state and the list holds the image URLs of the cart variants,
    // which the queue dialog shows.
    val showQueueDialogInfoLiveData: SingleLiveEvent<Pair<Boolean, List<String>>> =
        SingleLiveEvent()
    val shouldShowMyRewardsButton: MutableLiveData<Boolean> = MutableLiveData()
    val isCheckoutBeingThrottledLiveData: LiveData<Boolean> =
        checkoutRepository.isCheckoutBeingThrottledLiveData
    // Converts the loyalty flows to LiveData, so they are collected only while the UI observes
    // them.
    val rewardsBalanceLiveData: LiveData<Int> = loyaltyRepository.pointsBalance.asLiveData()
    val showLoyaltyDotHighlightLiveData: LiveData<Boolean> =
        loyaltyRepository.hasRewardToApply.asLiveData()
    val showSwipeButtonLiveEvent = SingleLiveEvent<Boolean>()
    val showAddItemsFromFavLiveEvent = SingleLiveEvent<Boolean>()
    val favItemsQuantityLiveEvent = SingleLiveEvent<Int>()
    val refreshProductAtIndexLiveEvent = SingleLiveEvent<Int>()
    val showDiscountCodeDialogLiveEvent = SingleLiveEvent<List<String>>()
    val checkoutUpdateErrorLiveData = checkoutRepository.checkoutUpdateErrorLiveEvent
    val checkoutLoadingStateLiveData = checkoutRepository.checkoutLoadingLiveData
    val showGiftWithPurchaseBannerLiveData = SingleLiveEvent<String>()
    val showGiftWithPurchaseDialogLiveData = SingleLiveEvent<Boolean>()
    val showCartCustomHeaderLiveData = SingleLiveEvent<CartCustomBlock>()
    val showCartCustomTrailingProductItemLiveData =
        SingleLiveEvent<CartViewItem.CustomViewItem>()
    val checkoutCreatedEvent: SingleLiveEvent<Unit> = checkoutRepository.checkoutCreatedEvent
    val showWishlistAddSelectorDialogLiveData = SingleLiveEvent<AddToWishlistParameter>()
    val showWishlistRemoveSelectorDialogLiveData = SingleLiveEvent<RemoveFromWishlistParameter>()

    // These four flags are written only by manageButtonsVisibility, which the screen must call
    // again to refresh them.
    val showDiscountButtonLiveData = MutableLiveData<Boolean>()
    val showGiftCardButtonLiveData = MutableLiveData<Boolean>()
    val checkoutLayoutVisibilityLiveData = MutableLiveData<Boolean>()
    val discountLayoutVisibilityLiveData = MutableLiveData<Boolean>()
    val showCustomBlockProductLiveEvent: SingleLiveEvent<ProductWithIntentParams> =
        SingleLiveEvent()
    val showToastLiveEvent: SingleLiveEvent<Pair<String, ToastType>> = SingleLiveEvent()
    // Re-evaluated on every cart change. It is true only when the theme enables Shop Pay in the
    // cart and no product is a subscription. For example, with the setting on and one subscription
    // item in a cart of three, it is false. A missing theme option counts as disabled.
    val showShopPayButtonLiveData: LiveData<Boolean> =
        cartRepository.productsLiveData.map { products ->
            val isEnableInSettings =
                belvirexConfiguration.themeOptions?.isShopPayEnabledCart.orFalse()
            isEnableInSettings && products.none { it.isSubscription }
        }

    // Emits Unit whenever the item count or the checkout loading state changes, so one observer
    // can react to either without caring about the value.
    val checkoutChangeListener: MediatorLiveData<Unit> = MediatorLiveData<Unit>().also { mediator ->
        mediator.addSource(itemsCountLiveData) {
            mediator.value = Unit
        }
        mediator.addSource(checkoutLoadingStateLiveData) {
            mediator.value = Unit
        }
    }

    // Holds the latest job launched by applyDiscount, removeDiscounts,
    // removeInlineSelectorDiscount, applyGiftCard or performCheckout. Each call overwrites it, so
    // cancelThrottle can cancel only the most recent of these.
    private var job: Job? = null

    // Current order protection toggle row, or null before any toggle is posted. While it is null,
    // getCartProducts adds no toggle row.
    private val toggleItemLiveData = MutableLiveData<CartViewItem.OrderProtectionToggle>()

    // Rebuilt from either source. A cart change reuses the current toggle, and a toggle change
    // reuses the repository's current product list, so the two inputs always end up combined.
    val productsLiveData: MediatorLiveData<List<CartViewItem>> =
        MediatorLiveData<List<CartViewItem>>().also { mediator ->
            mediator.addSource(cartRepository.productsLiveData) { newCartItems ->
                if (cartRepository.products.isEmpty()) {
                    hideCartImageBannerLiveData.postValue(true)
                }
                mediator.value = getCartProducts(newCartItems, toggleItemLiveData.value)
            }
            mediator.addSource(toggleItemLiveData) { toggleItem ->
                mediator.value = getCartProducts(cartRepository.products, toggleItem)
            }
        }

    // Starts the rewards button stream first. Then, if order protection is enabled, it fetches one
    // quote and turns protection on when the saved default is checked or the cart already holds a
    // route item. Otherwise it passes false, which removes any route item. The fetched quote is
    // handed on, so toggleOrderProtection does not request it a second time.
    init {
        setupLoyaltyRewards()
        if (orderProtectionRepository.isEnabled) {
            loadingLiveData.postValue(true)
            viewModelScope.launch {
                val quoteResult = fetchOrderProtectionQuoteUseCase()
                toggleOrderProtection(
                    preferencesHelper.isDefaultProtectionToggleStateChecked
                            || cartRepository.products.any { it.isRouteProtection },
                    quoteResult
                )
                loadingLiveData.postValue(false)
            }
        }
    }

    // Image URLs of the current cart variants, skipping items with no image. It returns an empty
    // list when the cart LiveData has no value yet.
    private fun getCartVariantImages(): List<String> =
        cartRepository.productsLiveData.value?.mapNotNull { cartItem ->
            cartItem.variant.getImageUrl()
        } ?: emptyList()

    fun clearCustomBlocksCache() {
        cartCustomBlocksCache.clear()
    }

    // Drops rows with a zero count. Free gifts become GWP rows, and route protection items are
    // pulled out and kept aside. The toggle row goes first and the route row last. For example,
    // items [A count 2, B count 0, R route] with toggle T give [T, Product(A), RouteItem(R)]. When
    // only route items remain, the list is empty, so neither the toggle nor the route row is
    // added. EmptyItem is shown instead, and the leftover route item is deleted from the cart.
    internal fun getCartProducts(
        newCartItems: List<CartItem>,
        toggleItem: CartViewItem.OrderProtectionToggle?
    ): MutableList<CartViewItem> {
        var routeItem: CartViewItem.RouteItem? = null
        val products = newCartItems
            .filter { it.count != 0 }
            .mapNotNull { item ->
                when {
                    item.isFreeGift -> CartViewItem.GWPItem(item)

                    item.isRouteProtection -> {
                        // Each route item overwrites the last one, so if there are several route
                        // items, only the last is kept as the row.
                        routeItem = CartViewItem.RouteItem(
                            item,
                            getOrderProtectionIcon()
                        )
                        null
                    }

                    else -> CartViewItem.Product(item)
                }
            }
        return products.toMutableList().apply {
            // This runs before the empty check, so the toggle appears only next to real product or
            // gift rows.
            if (isNotEmpty() && toggleItem != null) {
                addAsFirst(toggleItem)
            }
            if (isEmpty()) {
                add(CartViewItem.EmptyItem)
                // A route item on its own, with no products, is removed from the cart in the
                // background. That cart update then fires the mediator again with the item gone.
                routeItem?.let { route ->
                    viewModelScope.launch {
                        orderProtectionUseCases.deleteFromProducts(
                            route.item
                        )
                    }
                }
            } else {
                routeItem?.let { route ->
                    add(route)
                }
            }
        }
    }

    // Posts the toggle with apply set to false straight away, so the UI shows the new checkbox
    // state while the work runs. Turning it on fetches or reuses a quote and adds the route item,
    // which later posts apply set to true. Turning it off deletes the route item currently in the
    // list.
    fun toggleOrderProtection(
        isActive: Boolean,
        quoteResult: ObjectResult<OrderProtectionQuote>? = null
    ) {
        toggleItemLiveData.postValue(
            CartViewItem.OrderProtectionToggle(isChecked = isActive, apply = false)
        )
        if (isActive) {
            getRouteProtectionQuote(isActive, quoteResult)
        } else {
            removeRouteProtectionItem()
        }
    }

    // Does nothing when isActive is false. This lets the quantity methods pass the toggle state
    // and re-quote only when protection is checked. Loading is shown for the whole fetch.
    private fun getRouteProtectionQuote(
        isActive: Boolean,
        quoteResult: ObjectResult<OrderProtectionQuote>? = null
    ) {
        if (isActive) {
            loadingLiveData.postValue(true)
            viewModelScope.launch {
                // Reuse the already fetched quote when one is given
                when (val result = quoteResult ?: fetchOrderProtectionQuoteUseCase()) {
                    is ObjectResult.Success -> getRouteAsProduct(result.data)
                    is ObjectResult.Failure -> routeProtectionQuoteLiveDataFailure.value = result.exception
                    else -> Unit
                }
                loadingLiveData.postValue(false)
            }
        }
    }

    // Empty string when there is no order protection data or no icon URL.
    private fun getOrderProtectionIcon(): String =
        orderProtectionRepository.getOrderProtectionData()?.iconUrl.orEmpty()

    // Resolves the quote into a cart item result and hands it to addRouteItem, which handles both
    // success and failure.
    internal suspend fun getRouteAsProduct(orderProtectionQuote: OrderProtectionQuote) {
        val routeAsProduct = orderProtectionUseCases.findRouteAsProduct(orderProtectionQuote)
        addRouteItem(routeAsProduct)
    }

    // Reads the route row before launching, so it acts on the list as it was at call time. If
    // there is no route row, only the loading flag flickers.
    private fun removeRouteProtectionItem() {
        val routeItem = productsLiveData.value?.filterIsInstance<CartViewItem.RouteItem>()?.firstOrNull()
        loadingLiveData.postValue(true)
        viewModelScope.launch {
            routeItem?.let {
                orderProtectionUseCases.deleteFromProducts(it.item)
            }
            loadingLiveData.postValue(false)
        }
    }

    // On success, it deletes any existing route item before adding the new one, so the cart holds
    // at most one route item after each quote. The applied toggle is posted only after the add
    // finishes.
    private suspend fun addRouteItem(item: ObjectResult<CartItem>) {
        if (item is ObjectResult.Success) {
            val newItem = item.data
            val routeItem = productsLiveData.value?.filterIsInstance<CartViewItem.RouteItem>()?.firstOrNull()
            routeItem?.let {
                orderProtectionUseCases.deleteFromProducts(it.item)
            }
            orderProtectionUseCases.addRouteAsProduct(newItem)
            toggleItemLiveData.postValue(
                CartViewItem.OrderProtectionToggle(
                    isChecked = true, apply = true
                )
            )
        } else if (item is ObjectResult.Failure) {
            routeProtectionQuoteLiveDataFailure.value = item.exception
        }
    }

    // Unlike toggleOrderProtection(false), this always posts an unchecked toggle after starting
    // the removal. The removal runs in the background, so the toggle may update before the item is
    // gone.
    fun disableRouteItem() {
        removeRouteProtectionItem()
        toggleItemLiveData.postValue(
            CartViewItem.OrderProtectionToggle(isChecked = false, apply = false)
        )
    }

    // Posts only when the throttling state differs from the last pair, so repeated equal states do
    // not reopen the queue dialog. The variant images are read at the time of posting.
    fun onCheckoutBeingThrottledChanged(isCheckoutBeingThrottled: Boolean) {
        if (showQueueDialogInfoLiveData.value?.first != isCheckoutBeingThrottled) {
            showQueueDialogInfoLiveData.postValue(
                Pair(
                    isCheckoutBeingThrottled,
                    getCartVariantImages()
                )
            )
        }
    }

    // Logs the checkout creation first. When store pickup is enabled, it stops to ask for a
    // shipping option, and shippingOptionSelected continues from there. Otherwise it checks out
    // directly.
    fun checkout() {
        analyticsHelper.logCheckoutCreated(cartRepository, checkoutRepository)
        if (storeLocatorRepository.isStorePickupEnabled) {
            showShippingOptionsLiveEvent.call()
        } else {
            performCheckout()
        }
    }

    // Skips both the shipping option step and checkout creation, and goes straight to the
    // navigation for Shop Pay.
    fun checkoutWithShopPay() {
        analyticsHelper.logCheckoutCreated(cartRepository, checkoutRepository)
        postStartCheckout(PaymentType.SHOP_PAY)
    }

    // UserException messages go to the discount error stream, and any other exception goes to
    // onError. The finally block clears loading even on cancellation through cancelThrottle.
    fun applyDiscount(code: String) {
        loadingLiveData.postValue(true)
        job = viewModelScope.launch {
            try {
                checkoutRepository.applyDiscount(listOf(code))
            } catch (ex: UserException) {
                handleDiscountUserException(ex)
            } catch (e: Exception) {
                onError(e)
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    // Called only from updateCheckout, which owns the loading flag. The pending codes are cleared
    // whether or not the apply worked, because both exception types are caught before the clear.
    private suspend fun applyPendingDiscounts(codes: List<String>) {
        try {
            checkoutRepository.applyDiscount(codes)
        } catch (ex: UserException) {
            handleDiscountUserException(ex)
        } catch (e: Exception) {
            onError(e)
        }
        pendingDiscountsRepository.clear()
    }

    // Failures, including user errors, go to onError, so they appear as checkout creation errors
    // rather than discount errors.
    fun removeDiscounts() {
        loadingLiveData.postValue(true)
        job = viewModelScope.launch {
            try {
                removeDiscountsUseCase()
            } catch (e: Exception) {
                onError(e)
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    fun removeInlineSelectorDiscount(codeToRemove: String) {
        loadingLiveData.postValue(true)
        job = viewModelScope.launch {
            try {
                checkoutRepository.removeDiscount(codeToRemove)
            } catch (e: Exception) {
                onError(e)
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    // A UserException becomes a gift card error message, falling back to the generic gift card
    // string resource. Other exceptions go to onError.
    fun applyGiftCard(giftCardNumber: String, giftCardPin: String) {
        loadingLiveData.postValue(true)
        job = viewModelScope.launch {
            try {
                checkoutRepository.applyGiftCard(giftCardNumber, giftCardPin)
            } catch (ex: UserException) {
                giftCardErrorLiveData
                    .postValue(ex.errorMessage(resourceRepository, R.string.common_error_generic_gift_card))
            } catch (e: Exception) {
                onError(e)
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    // The condition reduces to: no checkout id, a non-empty cart, and a Shopify cart data source.
    // In that case the cart-opened event is not logged. For example, two items and a null checkout
    // id with the Shopify source return early. An empty cart with no checkout id is still logged.
    fun cartOpened(
        cartViewSource: CartViewSource?,
        cartViewSourceId: String? = null,
        cartViewSourceTitle: String? = null
    ) {
        val cartItems = cartRepository.products
        if ((checkoutRepository.checkout?.id != null || cartItems.isNotEmpty())
            && checkoutRepository.checkout?.id == null && checkoutRepository.isShopifyCartDataSource
        ) {
            return
        }
        analyticsHelper.logCartOpened(
            cartItems,
            checkoutRepository.checkout,
            cartViewSource,
            cartViewSourceId,
            cartViewSourceTitle,
        )
    }

    fun cartClosed() {
        analyticsHelper.logCartClosed(cartRepository)
    }

    // The V2 checkout event is logged only when a checkout already exists. The sign-in check runs
    // either way.
    fun paymentMethodSelected(paymentType: PaymentType) {
        checkoutRepository.checkout?.let { checkout ->
            analyticsHelper.logCheckoutCreatedV2(
                checkout,
                CheckoutType.getFromPaymentType(paymentType)
            )
        }
        checkIfSignInIsRequired(paymentType)
    }

    // Called after login completes. It runs the same check again, and that check posts the
    // checkout start once sign-in is no longer required.
    fun userSignedIn(paymentType: PaymentType) {
        checkIfSignInIsRequired(paymentType)
    }

    // Sets the toolbar title and decides which banner, if any, the cart shows. It should run once
    // the cart products are loaded, since the banner choice depends on them.
    fun setup() {
        toolbarTextLiveData.value = shopifyStoreRepository.myCartRes
        setupImageBanner()
    }

    fun shippingOptionSelected(shippingSelection: ShippingSelection) {
        when (shippingSelection) {
            ShippingSelection.SHIP_TO_STORE -> {
                showStoreLocatorLiveEvent.call()
            }

            // Any previous store choice and the store data on the cart items are cleared before
            // checking out, so a ship-to-me checkout does not carry store pickup details. Errors
            // with a reduction code message become discount errors.
            ShippingSelection.SHIP_TO_ME -> {
                viewModelScope.launch {
                    try {
                        clearPreviousStoreSelection()
                        storeLocatorRepository.updateCartItems(null)
                        performCheckout()
                    } catch (e: Exception) {
                        logger.logError(LogHelper.getTAG(this@CartViewModel), e.message, e)
                        checkForReductionCodeAndHandleException(e)
                    }
                }
            }

            else -> Unit
        }
    }

    // Only Product rows count. Gift, route, toggle and empty rows leave productRows null, which
    // hides both the checkout and the discount layouts. For example, with products present,
    // discounts off and gift cards on, the discount layout is visible and only the gift card
    // button shows.
    fun manageButtonsVisibility() {
        productsLiveData.value
            ?.filterIsInstance<CartViewItem.Product>()
            ?.takeIf { it.isNotEmpty() }
            .also { productRows ->
                val shouldShowDiscountButton = showDiscountAndGiftCardsUseCase.areDiscountsEnabled()
                val shouldShowGiftCardButton = showDiscountAndGiftCardsUseCase.areGiftCardsEnabled()
                discountLayoutVisibilityLiveData.value =
                    productRows != null && (shouldShowDiscountButton || shouldShowGiftCardButton)
                checkoutLayoutVisibilityLiveData.value = productRows != null
                showDiscountButtonLiveData.value = shouldShowDiscountButton
                showGiftCardButtonLiveData.value = shouldShowGiftCardButton
            }
    }

    // A message containing "Reduction code", in any case, is shown as the fixed discount update
    // error. Everything else goes through onError.
    private fun checkForReductionCodeAndHandleException(exception: Exception) {
        if (exception.hasReductionCodeMessage()) {
            handleDiscountUserException(
                UserException(errorMessageResource = R.string.cart_update_error_discount)
            )
        } else {
            onError(exception)
        }
    }

    // Matches the cart item with CartItem.equals(product, variantId). If the cart has no value or
    // no match, nothing happens.
    fun onProductVariantClicked(product: Storefront.Product, variantId: String?) {
        val cartItems = cartRepository.productsLiveData.value ?: return
        val cartItem = cartItems.find { it.equals(product, variantId) }
        cartItem?.let { item ->
            showQuickUpdateLiveEvent.postValue(item)
        }
    }

    // When the cart holds an order protection quote id, it is sent to checkout as the "__quote_id"
    // custom attribute. Without one, no attributes are sent. On success the routing options decide
    // the next step.
    fun performCheckout() {
        loadingLiveData.postValue(true)
        job = viewModelScope.launch {
            try {
                val quoteId = cartRepository.orderProtectionQuoteId
                val attributes = quoteId?.let { hashMapOf("__quote_id" to it) }
                val checkout = checkoutRepository.checkout(customAttributes = attributes)
                checkCheckoutOptions(checkout)
            } catch (ex: Exception) {
                onError(ex)
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    fun onGiftWithPurchaseBannerClicked() {
        showGiftWithPurchaseDialogLiveData.postValue(true)
    }

    // Cancels checkout creation in the repository and then the most recent tracked job. Jobs
    // overwritten in that field are not cancelled.
    fun cancelThrottle() {
        checkoutRepository.cancelCheckoutCreation()
        job?.cancel()
    }

    fun onRemoveItemClicked(item: CartItem) {
        loadingLiveData.postValue(true)
        viewModelScope.launch {
            removeItemFromCart(item)
            loadingLiveData.postValue(false)
        }
    }

    // Discount failures raised inside the repository call go to the discount handler, not to this
    // caller. The analytics params mark this as a product deletion.
    internal suspend fun removeItemFromCart(item: CartItem) {
        val discountExceptionHandler = getDiscountExceptionHandler()
        cartRepository.removeItem(
            item = item,
            discountCoroutineExceptionHandler = discountExceptionHandler,
            cartAnalyticsParams = CartAnalyticsParams(
                cartUpdateSource = CartUpdateSource.delete,
                cartUpdateType = CartUpdateType.product_removed,
                cartToken = checkoutRepository.checkout?.cartRawId
            )
        )
    }

    // pos indexes the displayed list, which can include the toggle row at index 0. Clicks on rows
    // that are not products are ignored by the safe cast.
    fun onFavoriteItemClicked(pos: Int) {
        (productsLiveData.value?.get(pos) as? CartViewItem.Product)?.cartItem?.let { item ->
            if (!item.isFavorited) {
                addToWishlist(item, pos)
            } else {
                removeFromWishlist(item, pos)
            }
        }
    }

    // With multiple wishlists, the user picks a list in a dialog that receives the full parameter.
    // Otherwise the item goes straight into the selected list.
    private fun addToWishlist(cartItem: CartItem, cartItemIndex: Int) {
        if (wishlistRepository.supportsMultiWishlist) {
            val parameter = AddToWishlistParameter(
                product = cartItem.product,
                variantId = rawIdHelper.rawId(cartItem.variant),
                addType = WishlistAddType.cart,
                cartToken = checkoutRepository.checkout?.cartRawId,
                source = WishlistSource.cart,
                action = WishlistUpdateSource.cart,
                cartCheckoutId = checkoutRepository.checkout?.cartRawId
            )
            showWishlistAddSelectorDialogLiveData.postValue(parameter)
        } else {
            addToSingleWishlist(cartItem, cartItemIndex)
        }
    }

    // Marks the item as favorited before the request so the row updates at once. On failure, the
    // flag is reset from the wishlist cache. The row at the index is refreshed in both cases.
    private fun addToSingleWishlist(cartItem: CartItem, cartItemIndex: Int) {
        cartItem.isFavorited = true
        viewModelScope.launch {
            val variantId = rawIdHelper.rawId(cartItem.variant)
            try {
                wishlistRepository.addItemToWishlistWithId(
                    wishlistId = wishlistRepository.getSelectedWishlist().listId,
                    variantRawId = variantId,
                    product = cartItem.product,
                    wishlistAddType = WishlistAddType.cart,
                    wishlistUpdateSource = WishlistUpdateSource.cart,
                    wishlistUpdateSourceId = checkoutRepository.checkout?.cartRawId.orEmpty()
                )
                refreshProductAtIndexLiveEvent.value = cartItemIndex
            } catch (e: Exception) {
                cartItem.isFavorited = wishlistRepository.isProductInAnyList(
                    variantId = variantId
                )
                refreshProductAtIndexLiveEvent.value = cartItemIndex
            }
        }
    }

    // Removes directly only when the variant is in exactly one cached list. With zero lists or
    // more than one, it shows the selector dialog instead. For example, a variant in two lists
    // opens the dialog.
    private fun removeFromWishlist(cartItem: CartItem, cartItemIndex: Int) {
        val variantId = rawIdHelper.rawId(cartItem.variant)
        wishlistRepository.getWishlistsForProduct(
            variantId = variantId
        ).let { cachedListIds ->
            if (cachedListIds.size == 1) {
                // Like the add path, this updates the flag before the request and reconciles it
                // with the cache on failure.
                cartItem.isFavorited = false
                viewModelScope.launch {
                    try {
                        wishlistRepository.removeVariantFromWishlist(
                            wishlistId = cachedListIds.first().listId,
                            variantIdToRemove = variantId,
                            product = cartItem.product,
                            wishlistUpdateSource = WishlistUpdateSource.cart,
                            wishlistUpdateSourceId = checkoutRepository.checkout?.cartRawId.orEmpty()
                        )
                        refreshProductAtIndexLiveEvent.value = cartItemIndex
                    } catch (e: Exception) {
                        cartItem.isFavorited = wishlistRepository.isProductInAnyList(
                            variantId = variantId
                        )
                        refreshProductAtIndexLiveEvent.value = cartItemIndex
                    }
                }
            } else {
                showWishlistRemoveSelectorDialogLiveData.postValue(
                    RemoveFromWishlistParameter(
                        product = cartItem.product,
                        variantId = variantId,
                        source = WishlistUpdateSource.cart,
                        cartCheckoutId = checkoutRepository.checkout?.cartRawId
                    )
                )
            }
        }
    }

    // Shows the checkout's applicable codes, or an empty list when there is no checkout.
    fun onDiscountCodeClicked() {
        showDiscountCodeDialogLiveEvent.value =
            checkoutRepository.checkout?.applicableDiscountCodes ?: listOf()
    }

    // Pending discount codes take priority, and in that case the checkout is not fetched again.
    // Otherwise the checkout is fetched with the current cart products only when one exists and is
    // not already loading, so it does not start a fetch that overlaps one in progress.
    fun updateCheckout() {
        loadingLiveData.postValue(true)
        viewModelScope.launch {
            val pendingDiscounts = pendingDiscountsRepository.get()
            if (pendingDiscounts.isNotEmpty()) {
                applyPendingDiscounts(pendingDiscounts.toList())
            } else if (checkoutRepository.checkoutLoadingLiveData.value != CheckoutLoadingState.Loading) {
                checkoutRepository.checkout?.let {
                    checkoutRepository.fetchCheckout(
                        it.id,
                        cartRepository.products
                    )
                }
            }
            loadingLiveData.postValue(false)
        }
    }

    // A failed cache refresh is only logged, so the favorite flags, the favorites prompt and the
    // swipe buttons still update from whatever the cache holds.
    fun updateFavorites() {
        if (wishlistRepository.isWishlistEnabled()) {
            loadingLiveData.postValue(true)
            viewModelScope.launch {
                try {
                    wishlistRepository.getWishlistCache()
                } catch (e: Exception) {
                    logger.logError("${LogHelper.getTAG(this@CartViewModel)} @getWishlistCache", e.message, e)
                }
                setupAddItemsFromFavorites()
                // Updates the flags in place on the current cart items without posting a new list,
                // so rows show the change when they are next bound.
                cartRepository.productsLiveData.value?.forEach { cartItem ->
                    cartItem.isFavorited =
                        wishlistRepository.isProductInAnyList(variantId = rawIdHelper.rawId(cartItem.variant))
                }
                setupSwipeButtons()
                loadingLiveData.postValue(false)
            }
        } else {
            setupSwipeButtons()
        }
    }

    // After the count changes, it re-quotes order protection if the toggle is checked, so the
    // route item is swapped for one found from the new quote. Loading stays on until both steps
    // finish.
    fun increaseItemCount(cartItem: CartItem) {
        loadingLiveData.postValue(true)
        viewModelScope.launch {
            cartRepository.addItemCount(
                item = cartItem,
                cartAnalyticsParams = CartAnalyticsParams(
                    cartAddSource = CartAddSource.cart_increase_quantity,
                    cartAddType = CartAddType.cart_add,
                    cartUpdateSource = CartUpdateSource.cart_increase_quantity,
                    cartUpdateType = CartUpdateType.quantity_added,
                    cartToken = checkoutRepository.checkout?.cartRawId
                ),
                discountCoroutineExceptionHandler = getDiscountExceptionHandler()
            )
            getRouteProtectionQuote(orderProtectionToggle?.isChecked == true)
            loadingLiveData.postValue(false)
        }
    }

    // Mirrors increaseItemCount: it updates the count with discount errors sent to the handler,
    // then re-quotes only when protection is checked.
    fun decreaseItemCount(cartItem: CartItem) {
        loadingLiveData.postValue(true)
        viewModelScope.launch {
            cartRepository.decreaseItemCount(
                item = cartItem,
                cartAnalyticsParams = CartAnalyticsParams(
                    cartUpdateSource = CartUpdateSource.cart_decrease_quantity,
                    cartUpdateType = CartUpdateType.quantity_removed,
                    cartToken = checkoutRepository.checkout?.cartRawId
                ),
                discountCoroutineExceptionHandler = getDiscountExceptionHandler()
            )
            getRouteProtectionQuote(orderProtectionToggle?.isChecked == true)
            loadingLiveData.postValue(false)
        }
    }

    // Uses the cart's own currency when there is one, and otherwise the currency the user
    // selected.
    fun getSubtotalAsCurrency(value: BigDecimal): String {
        val currency =
            cartRepository.currency() ?: multiCurrencyRepository.getCurrentSelectedCurrency()
        return multiCurrencyRepository.formatCurrency(value, currency)
    }

    // The message is resolved from the exception through the resource repository.
    internal fun handleDiscountUserException(userException: UserException) =
        discountErrorLiveData.postValue(userException.errorMessage(resourceRepository))

    private fun Exception.hasReductionCodeMessage(): Boolean = message?.contains("Reduction code", ignoreCase = true) == true

    private fun getGiftCardMessage(): LiveData<String> =
        checkoutRepository.giftCardMessageLiveData.map { it.orEmpty() }

    // With more than one routing option, the user picks one from the payment options. With exactly
    // one that has a payment type, it logs the V2 event and goes to the sign-in check. With no
    // options, or one with no type, nothing further happens.
    private fun checkCheckoutOptions(checkout: Checkout) {
        checkoutRoutingRepository.checkoutOptions.also { options ->
            if (options.size > 1) {
                showPaymentOptionsLiveEvent.postValue(checkoutRoutingRepository.paymentOptions)
            } else {
                options.firstOrNull()?.let {
                    it.paymentType?.let { paymentType ->
                        analyticsHelper.logCheckoutCreatedV2(
                            checkout = checkout,
                            checkoutType = CheckoutType.getFromPaymentType(paymentType)
                        )
                        checkIfSignInIsRequired(paymentType)
                    }
                }
            }
        }
    }

    // When sign-in is required, the payment type is carried in the login event so userSignedIn can
    // resume with it.
    private fun checkIfSignInIsRequired(paymentType: PaymentType) {
        if (checkoutRoutingRepository.shouldSignIn) {
            startLoginLiveEvent.postValue(paymentType)
        } else {
            postStartCheckout(paymentType)
        }
    }

    // The destination is resolved in a coroutine, so the navigation event arrives after this call
    // returns.
    private fun postStartCheckout(paymentType: PaymentType) {
        viewModelScope.launch {
            val navigation = getCheckoutDestinationUseCase(paymentType)
            startCheckoutLiveEvent.postValue(navigation)
        }
    }

    // Exact match on the message text, ignoring case, with a null message counting as false.
    private fun isVariantInvalidException(exception: Exception): Boolean =
        exception.message?.equals("Variant is invalid", ignoreCase = true).orFalse()

    // Logs with the exception's own tag for checkout creation exceptions, and with a fixed tag
    // otherwise. An invalid variant also restarts the cart in the background. The first matching
    // case picks the message: throttle timeout or queue failure, no network, invalid variant, then
    // generic. Any other exception posts null.
    private fun onError(exception: Exception) {
        if (exception is CheckoutCreationException) {
            logger.logError(exception.tag, exception.localizedMessage, exception)
        } else {
            logger.logError("Checkout Creation", exception.localizedMessage, exception)
        }

        if (isVariantInvalidException(exception)) {
            viewModelScope.launch {
                cartRepository.initCart()
            }
        }

        val errorRes = when {
            exception is CheckoutCreationException.CheckoutThrottleTimedOut ||
                exception is CheckoutCreationException.CheckoutThrottleQueueFailure -> R.string.cart_throttle_failure

            exception is CheckoutCreationException.NetworkUnreachableException -> R.string.cart_no_internet_connection

            isVariantInvalidException(exception) -> R.string.cart_variant_not_available

            exception is CheckoutCreationException.GenericException ||
                exception is UserException ||
                exception is CheckoutCreationException.CheckoutThrottleQueueTokenNotFound -> R.string.cart_error_generic_checkout_creation

            else -> null
        }
        checkoutCreationErrorLiveData.postValue(errorRes)
    }

    // When the theme hides the loyalty icon, the button is hidden once and never updated.
    // Otherwise every non-null redeemable value is mirrored into the button flag for the life of
    // the view model.
    private fun setupLoyaltyRewards() {
        val hideCheckoutLoyaltyIcon =
            belvirexConfiguration.themeOptions?.hideCheckoutLoyaltyIcon == true
        if (hideCheckoutLoyaltyIcon) {
            shouldShowMyRewardsButton.value = false
        } else {
            viewModelScope.launch {
                loyaltyRepository.canRedeemRewards.filterNotNull()
                    .collect { shouldShowMyRewardsButton.postValue(it) }
            }
        }
    }

    // Checked in order: an empty cart hides the banner, then the gift engine, then custom blocks,
    // and if none apply the banner is hidden. When the gift engine is enabled, custom blocks are
    // never loaded.
    private fun setupImageBanner() {
        val cartItems = cartRepository.products
        when {
            cartItems.isEmpty() -> {
                hideCartImageBannerLiveData.postValue(true)
            }

            giftEngineRepository.isEnabled -> {
                setupGiftEngine()
            }

            isCustomBlocksEnabled -> {
                getCartPage()
            }

            else -> {
                hideCartImageBannerLiveData.postValue(true)
            }
        }
    }

    // The mapper receives the settings even when they are null. A null page from the mapper is
    // handled by showCustomBlocks.
    private fun getCartPage() {
        viewModelScope.launch {
            cartCustomBlocksMapper.mapBlocksToPage(
                getCartCustomBlockResponse()
            ).apply {
                showCustomBlocks(this)
            }
        }
    }

    // Returns null when there is no pages repository, when the page is not a cart page, or when
    // the request throws. The error is logged before returning.
    private suspend fun getCartCustomBlockResponse(): CartPageSettings? = try {
        (pagesRepository?.getPageInfoByType("cart-page") as? PageInfo.Cart)?.cartPageSettings
    } catch (e: Exception) {
        logger.logError(LogHelper.getTAG(this), e.message, e)
        null
    }

    // A null page hides the banner. Otherwise the header and the trailing product list item are
    // handled separately.
    private fun showCustomBlocks(cartPage: CartPage?) {
        if (cartPage == null) {
            hideCartImageBannerLiveData.postValue(true)
            return
        }

        showCustomHeader(cartPage.cartCustomHeader)
        showTrailingProductListItem(cartPage.cartCustomProductsList)
    }

    // Only the first trailing block is shown. Analytics are logged only when both the block id and
    // the source URL are non-null, but the header is posted in either case.
    private fun showCustomHeader(cartCustomHeader: CartCustomHeader) {
        val trailingBlocks = cartCustomHeader.trailingCartCustomBlocks
        if (trailingBlocks.isEmpty()) {
            hideCartImageBannerLiveData.postValue(true)
        } else {
            val customBlock = trailingBlocks.firstOrNull()
            if (customBlock == null) {
                hideCartImageBannerLiveData.postValue(true)
                return
            }

            safeLet(
                customBlock.blockId,
                customBlock.sourceUrl
            ) { blockId, blockSourceUrl ->
                analyticsHelper.logCustomBlockViewed(
                    blockId,
                    blockSourceUrl,
                    null,
                    CustomBlockLocation.cart,
                    StaticPosition.above_products
                )
            }
            showCartCustomHeaderLiveData.postValue(customBlock)
        }
    }

    // Unlike the header, this posts nothing and leaves the banner as it is when the list is empty
    // or the block lacks an id or URL. The multiplier is passed through unchanged.
    private fun showTrailingProductListItem(cartCustomProductsList: CartCustomProductsList) {
        if (cartCustomProductsList.trailingCartCustomBlocks.isEmpty()) return
        val customBlock = cartCustomProductsList.trailingCartCustomBlocks.firstOrNull() ?: return
        safeLet(customBlock.blockId, customBlock.sourceUrl) { blockId, blockSourceUrl ->
            analyticsHelper.logCustomBlockViewed(
                blockId,
                blockSourceUrl,
                null,
                CustomBlockLocation.cart,
                StaticPosition.cart_products_list_trailing
            )
            showCartCustomTrailingProductItemLiveData.postValue(
                CartViewItem.CustomViewItem(
                    blockId = blockId,
                    url = blockSourceUrl,
                    multiplier = customBlock.multiplier
                )
            )
        }
    }

    // A null banner URL posts nothing, and the banner is not hidden either.
    private fun setupGiftEngine() {
        val imageUrl = giftEngineRepository.cartBannerImageUrl
        if (imageUrl != null) {
            showGiftWithPurchaseBannerLiveData.postValue(imageUrl)
        }
    }

    // Missing theme options count as enabled. The favorites info is fetched only for a logged-in
    // user with wishlists enabled.
    private fun setupAddItemsFromFavorites() {
        val addFavoritedFromCartEnabled =
            belvirexConfiguration.themeOptions?.isAddFavoritedFromCartEnabled.orTrue()
        val isWishlistEnabled = wishlistRepository.isWishlistEnabled()
        val isLoggedIn = userRepository.isUserLoggedIn

        if (addFavoritedFromCartEnabled && isWishlistEnabled && isLoggedIn) {
            getFavoritesInfo()
        }
    }

    // Counts every favorited variant across lists. The prompt shows only when that count is above
    // zero, for example three favorites give true and 3.
    fun getFavoritesInfo() {
        val numberOfFavorites = wishlistRepository.getAllFavoriteVariantIds().size
        showAddItemsFromFavLiveEvent.value = numberOfFavorites > 0
        favItemsQuantityLiveEvent.value = numberOfFavorites
    }

    // The theme option defaults to enabled, and swipe also needs wishlists enabled and a logged-in
    // user.
    private fun setupSwipeButtons() {
        val swipeButtonsEnabled =
            belvirexConfiguration.themeOptions?.isFavoriteSwipeInCartEnable.orTrue()
        val isWishlistEnabled = wishlistRepository.isWishlistEnabled()
        val isLoggedIn = userRepository.isUserLoggedIn
        showSwipeButtonLiveEvent.postValue(swipeButtonsEnabled && isWishlistEnabled && isLoggedIn)
    }

    // Reads the last applied toggle value. A toggle sent just before with postValue may not be
    // visible here yet.
    private val orderProtectionToggle: CartViewItem.OrderProtectionToggle?
        get() = toggleItemLiveData.value

    private suspend fun clearPreviousStoreSelection() {
        // Only proceed if there's a previous store selection
        if (storeLocatorRepository.hasSelectedStore) {
            storeLocatorRepository.updateSelectedStore(null)
            // Check if the checkout contains shipping details
            if (checkoutRepository.checkout?.shippingAddress != null) {
                // Clear the checkout if a shipping address exists
                checkoutRepository.clear()
            }
        }
    }

    // The cache's web view cache is cast to the concrete type the UI needs.
    fun getCartCustomBlocksWebviewCache(): CustomBlockWebViewCache =
        cartCustomBlocksCache.getWebViewCache() as CustomBlockWebViewCache

    // A UserException shows an error toast with its message. Other failures are only logged, with
    // no feedback to the user.
    fun addToCartFromCustomBlock(items: List<AddToCartItem>) {
        viewModelScope.launch {
            try {
                loadingLiveData.postValue(true)
                addToCartUseCase(
                    items = items,
                    cartAddSource = CartAddSource.cart_custom_block
                )
            } catch (ex: UserException) {
                showCustomBlockToast(ex.errorMessage(resourceRepository), ToastType.ERROR)
            } catch (e: Exception) {
                logger.logError(LogHelper.getTAG(this@CartViewModel), ADD_TO_CART_ERROR, e)
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    // Converts the raw id to a product id before the lookup, then posts the product together with
    // its source and variant for the screen to open.
    fun openCustomBlockProduct(
        productRawId: String,
        source: ProductViewSource,
        variantRawId: String?,
    ) {
        viewModelScope.launch {
            try {
                loadingLiveData.postValue(true)
                val product =
                    shopifyProductsDataSource.findProductById(rawIdHelper.toProductId(productRawId))
                showCustomBlockProductLiveEvent.postValue(
                    ProductWithIntentParams(
                        product = product,
                        source = source,
                        variantRawId = variantRawId
                    )
                )
            } catch (ex: UserException) {
                showCustomBlockToast(ex.errorMessage(resourceRepository), ToastType.ERROR)
            } catch (e: Exception) {
                logger.logError(LogHelper.getTAG(this@CartViewModel), FETCH_AND_SHOW_PRODUCT_ERROR, e)
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    // Passes the screen height through to the custom blocks cache.
    fun setCustomBlockDeviceHeight(height: Float) {
        cartCustomBlocksCache.setDeviceHeight(height)
    }

    fun showCustomBlockToast(toast: String, toastType: ToastType) {
        showToastLiveEvent.postValue(Pair(toast, toastType))
    }

    // A new handler is made for each cart update. Only Exception instances are routed to the
    // reduction code check, and other throwables are ignored by it.
    private fun getDiscountExceptionHandler(): CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            if (throwable is Exception) {
                checkForReductionCodeAndHandleException(throwable)
            }
        }

    // Log messages for the custom block add-to-cart and product lookup failures.
    companion object {
        const val ADD_TO_CART_ERROR = "failed addToCart"
        const val FETCH_AND_SHOW_PRODUCT_ERROR = "failed fetchAndShowProduct"
    }
}
