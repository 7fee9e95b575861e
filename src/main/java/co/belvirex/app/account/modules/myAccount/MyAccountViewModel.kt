/*
 * Backs the account screen by loading its menu, the signed-in customer and the recently viewed
 * products, and exposing each as LiveData. The menu comes from the hybrid account page when that
 * page gives items, and otherwise from a default list built from feature flags. initialize starts
 * the menu and customer loads, and onResume reloads the recently viewed items. Each load raises a
 * shared counter before it launches and lowers it when done, and progressLiveData follows whether
 * that counter is above zero. myAccountUIStateLiveData merges menu and customer into one state,
 * while click handlers either post one-shot events or navigate directly with the given Context.
 */
package co.belvirex.app.account.modules.myAccount

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedProduct
import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedUIState
import co.belvirex.app.account.utils.enums.AccountMenuOption
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.utils.helpers.PriceFormatHelper
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepository
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepositoryInterface
import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.models.Destination
import co.belvirex.commondomain.models.PageInfo
import co.belvirex.commondomain.models.Type
import co.belvirex.commondomain.pokos.themes.NavItemConfig.NavItemIcon
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.extensions.imageStringToRes
import co.belvirex.hybridpages.repositories.PagesRepositoryInterface
import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import co.belvirex.utilities.LogHelperInterface
import com.belvirex.tracker.events.ProductViewSource
import com.shopify.buy3.Storefront.Customer
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Each dependency defaults to a singleton or to a feature of the application instance, so the
 * no-argument constructor needs that instance to exist. pagesRepository is null when the hybrid
 * pages feature is null, and then the default menu is used.
 */
class MyAccountViewModel(
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val recentlyViewedRepository: RecentlyViewedRepositoryInterface = RecentlyViewedRepository,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    private val referralRepository: ReferralRepositoryInterface = BelvirexBaseApplication.getInstance().referralFeature.referralRepository,
    private val logger: LogHelperInterface = LogHelper,
    private val subscriptionsRepository: SubscriptionsRepositoryInterface = SubscriptionsRepository,
    private val loyaltyRepository: LoyaltyRepositoryInterface = BelvirexBaseApplication.getInstance().loyaltyFeature.loyaltyRepository,
    private val pagesRepository: PagesRepositoryInterface? = BelvirexBaseApplication.getInstance().hybridPagesFeature?.pagesRepository,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
) : ViewModel(), ItemsClickListener {

    /**
     * Set only by getMenuOptions, and the UI state stays Loading until it has a value.
     */
    val accountMenuItemsLiveData = MutableLiveData<List<NavItemIcon>>()

    /**
     * May be posted as null, which gives a Success state with a null first name.
     */
    val customerLiveData = MutableLiveData<Customer?>()
    val progressLiveData = MutableLiveData<Boolean>()

    val recentlyViewedItemsLiveData = MutableLiveData<List<ProductWithVariantId>>()
    val showEmptyRecentlyViewedView = MutableLiveData<Boolean>()

    val showProductDetailsLiveEvent = SingleLiveEvent<ProductWithIntentParams>()
    /**
     * Posted only for menu items that have a destination, so items without one do nothing when
     * clicked.
     */
    val showDestinationLiveEvent = SingleLiveEvent<Destination>()

    /**
     * The screen's state: Loading until the menu is known, then the menu with the customer's first
     * name once the customer is loaded.
     */
    val myAccountUIStateLiveData: LiveData<MyAccountUIState> = MediatorLiveData<MyAccountUIState>(MyAccountUIState.Loading).apply {
        // Emits nothing until the menu is known, so a customer that arrives first leaves the state
        // at Loading. After that, each change re-emits Success with the latest of both. For
        // example, menu then customer gives two Success values, the first with a null name.
        fun update() {
            accountMenuItemsLiveData.value?.let { menu ->
                value = MyAccountUIState.Success(customerLiveData.value?.firstName, menu.map { it.toMenuOption() })
            }
        }
        // MediatorLiveData observes both sources only while it has an active observer.
        addSource(accountMenuItemsLiveData) { update() }
        addSource(customerLiveData) { update() }
    }

    /**
     * Only non-empty lists are ever posted here, so an empty fetch leaves the last list in place
     * and is signalled through showEmptyRecentlyViewedView instead. The price format is read again
     * at each emission.
     */
    val recentlyViewedUIStateLiveData: LiveData<RecentlyViewedUIState> = recentlyViewedItemsLiveData.map { items ->
        RecentlyViewedUIState.Success(
            items.map { RecentlyViewedProduct(it, null) }.toImmutableList(),
            PriceFormatHelper.getProductPriceFormat()
        )
    }

    // Number of loads in progress; the progress indicator shows while it is above zero
    private var itemsLoadingCount = 0

    /**
     * Call once when the screen starts. Each call starts new menu and customer loads and raises
     * the counter again, for example from 0 to 2 here.
     */
    fun initialize() {
        getMenuOptions()

        // Raised before the launch, so progress shows at once and the count cannot fall to zero
        // between the two loads started here.
        setItemsLoadingCount(itemsLoadingCount + 1)
        viewModelScope.launch {
            // The counter is lowered only after the customer has been posted.
            val user = userRepository.getUser()
                customerLiveData.postValue(user)
            setItemsLoadingCount(itemsLoadingCount - 1)
        }
    }

    /**
     * Progress is posted on every call, even when its visibility does not change, and any count of
     * zero or less hides it.
     */
    private fun setItemsLoadingCount(value: Int) {
        itemsLoadingCount = value
        if (itemsLoadingCount > 0) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * Runs on every resume, so the list picks up products opened since the screen was last shown.
     */
    fun onResume() {
        fetchRecentlyViewedList()
    }

    fun onAccountMenuItemClicked(accountMenuItem: NavItemIcon) {
        accountMenuItem.destination?.let {
            showDestinationLiveEvent.postValue(it)
        }
    }

    /**
     * Converts the config destination back to the common-domain Destination by enum name.
     * Type.valueOf throws IllegalArgumentException when that name has no match.
     */
    fun onAccountOptionClicked(context: Context, option: NavItemConfig.NavItemIcon) {
        option.destination?.let { destination ->
            GenericNavigator.navigateToDestination(
                context,
                Destination(type = destination.type?.let { Type.valueOf(it.name) }, url = destination.url)
            )
        }
    }

    /**
     * Opens details directly, with the view source marked as recently viewed and the viewed
     * variant kept.
     */
    fun onRecentlyViewedProductClicked(context: Context, product: ProductWithVariantId) {
        ProductDetailsNavigator.openProductDetails(
            context,
            product.product,
            ProductViewSource.recently_viewed,
            variantId = product.variantId
        )
    }

    /**
     * The account is deleted on the store's web account page, which this opens.
     */
    fun onDeleteAccountClicked(context: Context, navController: NavHostController) {
        // Nothing opens when the store gives no account URL.
        shopifyStoreRepository.getAccountURL()?.let { WebViewNavigator.openWebViewActivity(context, it) }
    }

    /**
     * The menu row as the screen draws it: its drawable named by resource, its destination as the
     * app config writes it.
     */
    private fun NavItemIcon.toMenuOption() = NavItemConfig.NavItemIcon(
        title = title,
        icon = icon?.let { Image(Image.ImageType.INTERNAL, BelvirexBaseApplication.getInstance().resources.getResourceEntryName(it)) },
        destination = destination?.let {
            // The type is mapped by enum name, the reverse of onAccountOptionClicked. The icon id
            // is turned into its entry name, and getResourceEntryName throws
            // Resources.NotFoundException for an id it does not know.
            co.belvirex.multiplatform.models.appconfig.Destination(
                it.type?.let { type -> co.belvirex.multiplatform.models.appconfig.Destination.Type.valueOf(type.name) },
                it.url
            )
        }
    )

    /**
     * Uses the default menu only when the account page yields no items, which includes having no
     * pages repository or a page of another type.
     */
    private fun getMenuOptions() {
        setItemsLoadingCount(itemsLoadingCount + 1)
        viewModelScope.launch {
            val list = getAccountPageMenuItems()
            accountMenuItemsLiveData.postValue(list.ifEmpty { getDefaultMenuItems() })
            setItemsLoadingCount(itemsLoadingCount - 1)
        }
    }

    private suspend fun getAccountPageMenuItems(): List<NavItemIcon> {
        // The as? cast gives null both for a missing page and for one that is not
        // PageInfo.Account, and either case becomes an empty list.
        val accountPage = (pagesRepository?.getPageInfoByType("account-page") as? PageInfo.Account)
        return accountPage?.menu ?: emptyList()
    }

    /**
     * The title is resolved to text now through the resource repository. Icon and destination are
     * taken from the enum as they are.
     */
    private fun AccountMenuOption.toNavItemIcon() = NavItemIcon(
        title = resourceRepository.getString(titleRes),
        icon = iconRes,
        destination = destination,
    )

    /**
     * The order is fixed: orders first, then referral, loyalty, wishlists and subscriptions, each
     * added only when its feature reports enabled. For example, with only the wishlist enabled the
     * list is orders and wishlists.
     */
    private fun getDefaultMenuItems(): List<NavItemIcon> {
        val items = mutableListOf<NavItemIcon>()

        items.add(AccountMenuOption.ORDERS.toNavItemIcon())

        if (referralRepository.isEnabled()) {
            items.add(AccountMenuOption.CONTACT_SHARING.toNavItemIcon())
        }

        if (loyaltyRepository.isEnabled) {
            // The configured rewards icon name is turned into a drawable id, and when it does not
            // resolve, the enum's own icon is kept.
            items.add(AccountMenuOption.LOYALTY_REWARDS.toNavItemIcon().copy(icon = BelvirexConfiguration.rewardsIcon.imageStringToRes() ?: AccountMenuOption.LOYALTY_REWARDS.iconRes  ))
        }

        if (wishlistRepository.isWishlistEnabled()) {
            items.add(AccountMenuOption.WISHLISTS.toNavItemIcon())
        }

        if (subscriptionsRepository.isEnabled) {
            // On web, the enum destination is replaced with a WEB destination to the store account
            // URL, which is null when the store gives none.
            if (subscriptionsRepository.showSubscriptionsOnWeb) {
                val subscriptionsNavItem = AccountMenuOption.SUBSCRIPTIONS_WEB.toNavItemIcon()
                items.add(subscriptionsNavItem.copy(destination = Destination(
                    type = Type.WEB,
                    url = shopifyStoreRepository.getAccountURL(),
                )))
            } else {
                items.add(AccountMenuOption.SUBSCRIPTIONS.toNavItemIcon())
            }
        }

        return items
    }

    /**
     * Unlike the other loads, failures here are caught and logged, and finally lowers the counter
     * in every outcome.
     */
    private fun fetchRecentlyViewedList() {
        setItemsLoadingCount(itemsLoadingCount + 1)
        viewModelScope.launch {
            try {
                val recentlyViewedProductsList = recentlyViewedRepository.getItems()
                // An empty result only shows the empty view, and the previous items stay in
                // recentlyViewedItemsLiveData.
                if (recentlyViewedProductsList.isEmpty()) {
                    showEmptyRecentlyViewedView()
                } else {
                    hideEmptyRecentlyViewedView()
                    recentlyViewedItemsLiveData.postValue(recentlyViewedProductsList)
                }
            } catch (e: Exception) {
                // The tag comes from LogHelper's TAG extension, applied to the coroutine scope.
                logger.logError(with(LogHelper) { this@launch.TAG }, "Failed to load most recently viewed products", e)
            } finally {
                setItemsLoadingCount(itemsLoadingCount - 1)
            }
        }
    }

    /**
     * postValue can be called from any thread. The value reaches observers later on the main
     * thread, and when several posts happen before that, only the last one is kept.
     */
    private fun showLoading() {
        progressLiveData.postValue(true)
    }

    private fun hideLoading() {
        progressLiveData.postValue(false)
    }

    private fun showEmptyRecentlyViewedView() {
        showEmptyRecentlyViewedView.postValue(true)
    }

    private fun hideEmptyRecentlyViewedView() {
        showEmptyRecentlyViewedView.postValue(false)
    }

    /**
     * Routes product clicks from item views into the one-shot details event for the screen to
     * handle.
     */
    override fun onProductClicked(productWithIntentParams: ProductWithIntentParams) {
        showProductDetailsLiveEvent.value = productWithIntentParams
    }
}
