/*
 * Hosts the main navigation and routes every external entry point into it. onCreate inflates the
 * layout and sets up the nav host with the dashboard as start. Only on a fresh start does it
 * handle a push or a notification launch; it then observes the cart count, the app config and the
 * sign-in state. Deep links (checked on every resume), custom notifications (at launch and through
 * onNewIntent) and tab or drawer taps all end in openDeepLink, openScreen or openRoute.
 * selectedRoute is kept current by a destination listener, and the tab bar and drawer read it to
 * highlight their item.
 */
package co.belvirex.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController

import co.belvirex.app.databinding.ActivityHomeBinding
import co.belvirex.app.models.ResolvedDeepLink
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.utils.customviews.CartIconView
import co.belvirex.app.utils.enums.MainFragmentRoute
import co.belvirex.app.utils.enums.MenuDestination
import co.belvirex.app.utils.helpers.AppsFlyerDeepLinkHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.listeners.NotificationsListener
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.RestrictedDestinationCoordinator
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.app.utils.navigation.createMainGraph
import co.belvirex.app.utils.navigation.restoredOrNewNavHost
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.themes.AppConfigRepository
import co.belvirex.app.utils.repositories.themes.toHomeUIState
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.models.Destination
import co.belvirex.commondomain.models.Type
import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.commondomain.pokos.themes.NavItemConfig
import co.belvirex.commonuicompose.components.BelvirexBottomNavigationBar
import co.belvirex.commonuicompose.components.BelvirexModalNavigationDrawer
import co.belvirex.commonuicompose.components.BelvirexModalSheetContent
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.ui.Screen

import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

import kotlinx.coroutines.launch

/**
 * The home shell: the title bar and the tab bar come from the app config, and the nav host holds
 * the routes of [MainFragmentRoute] and [MainActivityRoute].
 */
class MainActivity : BaseActivity(), NotificationsListener {

    private lateinit var binding: ActivityHomeBinding
    private lateinit var navController: NavController
    /**
     * Holds the current route without its query part, so highlighting compares plain route names;
     * Compose reads it, so a change redraws the bar or drawer.
     */
    private val selectedRoute = mutableStateOf(MainFragmentRoute.Dashboard.route)
    /**
     * True while the drawer is shown; the drawer is composed only while this is true.
     */
    private val drawerOpen = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupNavHost()
        // Only on a fresh start, since after recreation the launch intent has already been acted
        // on and the nav host has its own restored back stack.
        if (savedInstanceState == null) {
            // Both read the same launch intent: push ids open a product or collection, and a
            // destination_page extra opens a page; either does nothing when its extras are absent.
            openPushedScreen()
            onNotificationReceived(intent)
        }
        setupLogout()

        // Both cart icons show the same count, whichever side the config puts the cart on.
        CartRepository.itemsCountLiveData.observe(this) { count ->
            binding.cartIconView.updateProductsCount(count)
            binding.startCartIconView.updateProductsCount(count)
        }
        // Runs again for each new config and redoes setupHome; a null value is skipped.
        AppConfigRepository.getAppConfigLiveData().observe(this) { appConfig ->
            appConfig?.let { setupHome(it.toHomeUIState()) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a link resolved while this screen was behind another is
        // opened when it comes back to the front.
        AppsFlyerDeepLinkHelper.consumeResolvedDeepLink()?.let { openDeepLink(it) }
    }

    /**
     * Opens the screen an AppsFlyer deep link names; a OneLink the SDK has not resolved opens nothing.
     */
    private fun openDeepLink(deepLink: ResolvedDeepLink) {
        // Every product or collection opened here is tracked as a direct push view, whatever led
        // to the link.
        val source = ProductViewSource.push_notification_direct
        // A DashboardTab index is a string: "2" picks the third tab of the current config, while
        // an unparsable index becomes -1 and, like an index past the end or a config not loaded
        // yet, opens nothing.
        when (deepLink) {
            is ResolvedDeepLink.ProductWithHandle -> ProductDetailsNavigator.openProductDetails(
                this, source = source, variantId = deepLink.productVariant, productHandle = deepLink.productHandle
            )
            is ResolvedDeepLink.ProductWithId -> ProductDetailsNavigator.openProductDetails(this, source = source, productId = deepLink.productId)
            is ResolvedDeepLink.CollectionWithHandle -> ProductsListNavigator().openProductsListActivity(
                this, CollectionViewSource.push_notification_direct, collectionHandle = deepLink.collectionHandle
            )
            is ResolvedDeepLink.CollectionWithId -> ProductsListNavigator().openProductsListActivity(
                this, CollectionViewSource.push_notification_direct, collectionRawId = deepLink.collectionId
            )
            is ResolvedDeepLink.DashboardTab -> AppConfigRepository.getAppConfigLiveData().value?.toHomeUIState()
                ?.navigationState?.screens?.getOrNull(deepLink.tabIndex.toIntOrNull() ?: -1)?.let { openScreen(it) }
            is ResolvedDeepLink.Url -> WebViewNavigator.openWebViewActivity(this, deepLink.url)
            // redirectUnauthenticatedUsers chooses the route a signed-out user gets instead;
            // Orders goes through it too, Account does not.
            ResolvedDeepLink.Wishlist -> openRoute(RestrictedDestinationCoordinator.redirectUnauthenticatedUsers(NavRoutes.wishlists))
            ResolvedDeepLink.Cart -> CartNavigator.openCartFromSource(this, CartViewSource.automatic)
            ResolvedDeepLink.Account -> openRoute(NavRoutes.account)
            ResolvedDeepLink.Orders -> openRoute(RestrictedDestinationCoordinator.redirectUnauthenticatedUsers(NavRoutes.orders))
            ResolvedDeepLink.Home -> openRoute(MainFragmentRoute.Dashboard.route)
            // Keeps the when exhaustive over ResolvedDeepLink.
            ResolvedDeepLink.AppsFlyerOneLink -> {}
        }
    }

    /** A custom notification handed on by another screen (GenericActivity) while this one is open. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, an intent sent to the open screen would be ignored, because getIntent
        // still returns the launch intent.
        onNotificationReceived(intent)
    }

    /**
     * Opens the page a custom notification points to, as a deep link to that page does.
     */
    override fun onNotificationReceived(intent: Intent) {
        // Maps destination_page to the same ResolvedDeepLink a link would give; an unknown page,
        // or a web page without a url, yields null and opens nothing.
        when (intent.getStringExtra("destination_page")) {
            // A missing tabIndex becomes an empty string, which fails toIntOrNull and opens no
            // tab.
            DestinationPage.DASHBOARD.pathName -> ResolvedDeepLink.DashboardTab(intent.getStringExtra("tabIndex").orEmpty())
            DestinationPage.WEB.pathName -> intent.getStringExtra("url")?.let { ResolvedDeepLink.Url(it) }
            DestinationPage.WISHLIST.pathName -> ResolvedDeepLink.Wishlist
            DestinationPage.CART.pathName -> ResolvedDeepLink.Cart
            DestinationPage.ACCOUNT.pathName -> ResolvedDeepLink.Account
            DestinationPage.ORDERS.pathName -> ResolvedDeepLink.Orders
            else -> null
        }?.let(::openDeepLink)
    }

    /**
     * Opens what an Iterable push names (the extras of IterablePushNotificationHelper's intent), as a
     * launch from a push so that back from it returns to the main screen.
     */
    private fun openPushedScreen() {
        val productId = intent.getStringExtra("product_id")
        val collectionId = intent.getStringExtra("collection_id")
        // Without either id nothing is opened and the push flag is left unchanged.
        if (productId == null && collectionId == null) return
        PreferencesHelper.getInstance().isLaunchedFromPushNotification = true
        // The product id wins when both ids are present; the variant id is optional and passed on
        // as it is.
        if (productId != null) {
            ProductDetailsNavigator.openProductDetails(
                this, source = ProductViewSource.push_notification_direct, productId = productId, variantId = intent.getStringExtra("variant_id")
            )
        } else {
            ProductsListNavigator().openProductsListActivity(this, CollectionViewSource.push_notification_direct, collectionRawId = collectionId)
        }
    }

    private fun setupNavHost() {
        val navHostFragment = restoredOrNewNavHost(R.id.mainNavHost)
        navController = navHostFragment.navController

        val graph = navController.createMainGraph(this)
        // The dashboard is always the start, so it stays at the bottom of the back stack that
        // openRoute pops back to.
        graph.setStartDestination(MainFragmentRoute.Dashboard.route)
        navController.graph = graph
        // Strips the query so the route matches a tab's destination: for example, "web?url={url}"
        // becomes "web".
        navController.addOnDestinationChangedListener { _, destination, _ ->
            destination.route?.let { selectedRoute.value = it.substringBefore('?') }
        }
    }

    private fun setupHome(homeUIState: HomeUIState) {
        // A config without a title bar leaves both sides as they are.
        homeUIState.titleBarUIState?.let { titleBar ->
            setupNavItem(titleBar.start, binding.startNavItemIcon, binding.startNavItemText, binding.startCartIconView)
            setupNavItem(titleBar.end, binding.endNavItemIcon, binding.endNavItemText, binding.cartIconView)
        }
        // Bottom tabs win if the config asks for both; with neither, this call sets no content.
        if (homeUIState.navigateByBottomTab) {
            binding.homeComposeView.setContent {
                BelvirexTheme(components = homeUIState.theme) {
                    BelvirexBottomNavigationBar(
                        topLevelScreens = homeUIState.navigationState.screens,
                        selectedDestination = selectedRoute.value,
                        onClick = ::openScreen
                    )
                }
            }
        } else if (homeUIState.navigateBySideDrawer) {
            setupSideDrawer(homeUIState)
        }
    }

    /**
     * The side menu: the title bar's menu control opens the drawer over the screen; an item goes
     * where its destination says, as a tab does, and closes the drawer.
     */
    private fun setupSideDrawer(homeUIState: HomeUIState) {
        // The menu icon only sets drawerOpen; composition then builds the drawer, already open.
        binding.toolbar.setNavigationIcon(R.drawable.menu_icon_hamburger)
        binding.toolbar.setNavigationOnClickListener { drawerOpen.value = true }
        binding.homeComposeView.setContent {
            // The drawer leaves composition whenever drawerOpen is false, so each opening starts
            // with a fresh state that is open.
            if (drawerOpen.value) BelvirexTheme(components = homeUIState.theme) {
                val drawerState = rememberDrawerState(DrawerValue.Open)
                // When the user closes the drawer by swiping or tapping outside it, this copies
                // the closed state back into drawerOpen, which removes the drawer; it is keyed on
                // isClosed, so it reruns only when that changes.
                LaunchedEffect(drawerState.isClosed) { if (drawerState.isClosed) drawerOpen.value = false }
                BelvirexModalNavigationDrawer(
                    drawerContent = {
                        BelvirexModalSheetContent(homeUIState.navigationState.screens, selectedRoute.value) { screen ->
                            drawerOpen.value = false
                            // drawerOpen is cleared first, so the drawer leaves composition as the
                            // screen opens.
                            openScreen(screen)
                        }
                    },
                    content = {},
                    drawerState = drawerState
                )
            }
        }
    }

    private fun setupNavItem(navItemConfig: NavItemConfig?, icon: ImageView, text: TextView, cartIconView: CartIconView) {
        when (navItemConfig) {
            is NavItemConfig.NavItemIcon -> {
                // An icon without a resource keeps the view's current image; an icon without a
                // destination still gets a listener, which does nothing.
                navItemConfig.icon?.let { icon.setImageResource(it) }
                icon.contentDescription = navItemConfig.title
                icon.setSafeOnClickListener {
                    navItemConfig.destination?.let { GenericNavigator.navigateToDestination(this, it) }
                }
            }

            is NavItemConfig.NavItemText -> text.text = navItemConfig.title
            is NavItemConfig.NavItemCart -> cartIconView.apply {
                // Each side passes its own cart view, so the cart can sit at either end of the
                // title bar.
                visible()
                setSafeOnClickListener { CartNavigator.openCartFromSource(this@MainActivity, CartViewSource.icon) }
            }

            is NavItemConfig.NavItemCountryPicker -> binding.countrySpinner.visible()
            else -> {}
        }
    }

    /**
     * The log-out control, shown while a customer is signed in. Logging out clears the customer
     * (which the loyalty graph hears as its logged-out event), the wishlist cache and the data
     * stores marked to clear on log-out.
     */
    private fun setupLogout() {
        // Reruns on each loading-state change and reads isUserLoggedIn instead of the emitted
        // value.
        UserRepository.userLoadingStateLiveData.observe(this) { binding.logoutButton.isVisible = UserRepository.isUserLoggedIn }
        binding.logoutButton.setSafeOnClickListener {
            UserRepository.clear()
            WishlistRepository.onLogout()
            // The stores are cleared after the in-memory state, in a coroutine that is cancelled
            // if the activity is destroyed before it finishes.
            lifecycleScope.launch {
                BelvirexBaseApplication.instance.appComponent.dataStores().forEach { dataStore -> dataStore.edit { it.clear() } }
            }
        }
    }

    /**
     * Goes where a tab's destination says, sorted as [MenuDestination] sorts it: a collection opens
     * its product list, a web page its web view, any other route the nav host.
     */
    private fun openScreen(screen: Screen) {
        // A tab without a destination does nothing.
        val destination = screen.destination ?: return
        // For the remaining kinds, asNavRoute may give a fixed route; when it gives null, the
        // destination string itself is used as the route.
        when (val menuDestination = MenuDestination.fromScreen(screen)) {
            // The collection id is the destination's id query parameter: "collection?id=42" opens
            // collection "42", and without the parameter the id passed is null.
            MenuDestination.COLLECTION -> ProductsListNavigator().openProductsListActivity(
                this, CollectionViewSource.hybrid_page, collectionRawId = Uri.parse(destination).getQueryParameter("id")
            )
            // Only destinations starting with "web?url=" go to the web screen, with the url
            // parameter read out; other web-page destinations are opened as nav routes.
            MenuDestination.WEB_PAGE -> if (destination.startsWith("web?url=")) {
                GenericNavigator.navigateToDestination(this, Destination(Type.WEB, NavRoutes.getDestinationQueryParam(destination, "url")))
            } else openRoute(destination)
            else -> openRoute(MenuDestination.asNavRoute(menuDestination) ?: destination)
        }
    }

    /**
     * Top-level routes keep one copy of each screen: going back to a tab pops to it.
     */
    fun openRoute(route: String) {
        // popUpTo the dashboard clears everything above it but keeps it, and launchSingleTop
        // avoids a second copy of the route already on top; from Dashboard, Cart, Wishlist,
        // opening Account leaves Dashboard, Account.
        navController.navigate(route) {
            popUpTo(MainFragmentRoute.Dashboard.route)
            launchSingleTop = true
        }
    }
}
