/*
 * Turns a loaded AppConfig into the HomeUIState that the Compose home screen renders.
 * toHomeUIState drives a private chain: the navigation type picks a bottom bar or a side drawer,
 * each navigation item becomes a Screen only when its destination resolves to a route, and
 * navigation styles become bottom-bar colours. Title bar items go through toNavItemConfig, which
 * other code can also call. Where config data is missing, built-in default screens or default
 * component values fill in.
 */
package co.belvirex.app.utils.repositories.themes

import androidx.compose.ui.graphics.Color
import co.belvirex.app.R
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.appconfig.AppConfig
import co.belvirex.commondomain.appconfig.Image
import co.belvirex.commondomain.appconfig.ImageType
import co.belvirex.commondomain.appconfig.NavItem
import co.belvirex.commondomain.appconfig.NavItemType.NAV_ITEM_CART
import co.belvirex.commondomain.appconfig.NavItemType.NAV_ITEM_COUNTRY_PICKER
import co.belvirex.commondomain.appconfig.NavItemType.NAV_ITEM_ICON
import co.belvirex.commondomain.appconfig.NavItemType.NAV_ITEM_TEXT
import co.belvirex.commondomain.appconfig.NavItemType.NAV_ITEM_TITLE_BAR_CENTER
import co.belvirex.commondomain.appconfig.NavType
import co.belvirex.commondomain.appconfig.Navigation
import co.belvirex.commondomain.appconfig.NavigationItem
import co.belvirex.commondomain.appconfig.NavigationStyle
import co.belvirex.commondomain.appconfig.TitleBar
import co.belvirex.commondomain.pokos.themes.NavItemConfig
import co.belvirex.commondomain.pokos.themes.NavItemConfig.NavItemCart
import co.belvirex.commondomain.pokos.themes.NavItemConfig.NavItemCountryPicker
import co.belvirex.commondomain.pokos.themes.NavItemConfig.NavItemIcon
import co.belvirex.commondomain.pokos.themes.NavItemConfig.NavItemText
import co.belvirex.commondomain.pokos.themes.NavItemConfig.NavItemTitleBarCenter
import co.belvirex.commonui.extensions.imageStringToRes
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.commonuicompose.state.NavigationState
import co.belvirex.commonuicompose.state.TitleBarUIState
import co.belvirex.commonuicompose.theme.BottomNavBarComponent
import co.belvirex.commonuicompose.theme.BelvirexComponents
import co.belvirex.commonuicompose.ui.Screen
import co.belvirex.utilities.extensions.kotlin.orTrue

fun AppConfig.toHomeUIState(): HomeUIState {

    return HomeUIState(
        theme = toThemeComponents(),
        navigationState = this.navigation.toNavigationState(),
        titleBarUIState = this.titleBar?.toTitleBarUIState()
    )
}

/**
 * A null list falls back to the default screens, but a non-null list whose items all lack a route
 * gives an empty drawer. An item gets a label only when it has a title; otherwise its label is
 * empty.
 */
private fun List<NavigationItem>?.toMenuScreens(): List<Screen> {
    return if (this == null) getDefaultNavScreens() else {
        this.mapNotNull { navigationItem ->
            (navigationItem.title != null).let { hasTitle -> navigationItem.toScreen(hasTitle) }
        }
    }
}

/**
 * Only bottomNav is taken from config. Every other component keeps its BelvirexComponents
 * constructor default, and missing styles keep the default bottom bar too.
 */
private fun AppConfig.toThemeComponents(): BelvirexComponents {
    val bottomNavComponent =
        this.navigation.styles?.toBottomNavBarComponent() ?: BelvirexComponents().bottomNav
    return BelvirexComponents(bottomNav = bottomNavComponent)
}

/**
 * Only the first start item and the first end item are used. A center item that maps to null, or
 * to any type other than NavItemTitleBarCenter, leaves center null.
 */
private fun TitleBar.toTitleBarUIState(): TitleBarUIState {
    return TitleBarUIState(
        start = this.data?.start?.firstOrNull()?.toNavItemConfig(),
        center = this.data?.center?.toNavItemConfig() as? NavItemTitleBarCenter,
        end = this.data?.end?.firstOrNull()?.toNavItemConfig()
    )
}

/**
 * Any navigation type other than TABBAR gives the side drawer.
 */
private fun Navigation.toNavigationState(): NavigationState {
    return if (this.type == NavType.TABBAR) this.toBottomNavigationBarState() else this.toSideNavDrawerUIState()
}

private fun Navigation.toSideNavDrawerUIState(): NavigationState {
    return NavigationState.SideNavDrawerUIState(
        screens = this.data?.items.toMenuScreens()
    )
}

/**
 * Every tab uses the same title flag, taken from showTabTitles. If there are no items, or no item
 * yields a Screen, the five default screens are used, so the bar is never empty.
 */
private fun Navigation.toBottomNavigationBarState(): NavigationState {
    val screens = this.data?.items?.mapNotNull { navigationItem ->
        navigationItem.toScreen(this.data?.showTabTitles.orTrue())
    }.orEmpty()

    return if (screens.isEmpty())
        NavigationState.BottomNavBarUIState(screens = getDefaultNavScreens())
    else NavigationState.BottomNavBarUIState(screens = screens)
}

/**
 * Each colour falls back on its own. A missing or unparsable string keeps only that colour's
 * default, so a config that sets just tabSelectedColor changes only tabActiveColor.
 */
private fun NavigationStyle.toBottomNavBarComponent(): BottomNavBarComponent {
    val defaultNavBarComponent = BottomNavBarComponent()

    return BottomNavBarComponent(
        tabActiveColor = tabSelectedColor?.getAsColor()?.let { Color(it) }
            ?: defaultNavBarComponent.tabActiveColor,
        tabDefaultColor = tabUnselectedColor?.getAsColor()?.let { Color(it) }
            ?: defaultNavBarComponent.tabDefaultColor,
        tabBarBackgroundColor = tabBarBackgroundColor?.getAsColor()?.let { Color(it) }
            ?: defaultNavBarComponent.tabBarBackgroundColor,
    )
}

/**
 * A missing destination, or one with no route, gives null, and the callers' mapNotNull drops that
 * item. With showTitle false the label is empty, but the title still comes from the route: route
 * "cart" gets ShopifyStoreRepository.myCartRes.
 */
private fun NavigationItem.toScreen(showTitle: Boolean): Screen? {
    return this.destination?.toRoute()?.let { rawRoute ->
        Screen(
            label = if (showTitle) (this.title.orEmpty()) else "",
            destination = rawRoute,
            icon = this.image.toResourceId(),
            title = getTitleFromRoute(rawRoute)
        )
    }
}

/**
 * Routes without a known title give null, which leaves the screen's title empty.
 */
fun getTitleFromRoute(route: String): Int? {
    return when (route) {
        "account" -> R.string.account_title
        "cart" -> ShopifyStoreRepository.myCartRes
        "wishlists" -> R.string.wishlist_default_name
        "notifications" -> R.string.notifications_title
        "collections" -> R.string.collections_title
        else -> null
    }
}

/**
 * Only INTERNAL images resolve, by passing their url to imageStringToRes. Other image types and a
 * null image give null.
 */
private fun Image?.toResourceId(): Int? = this?.let { image ->
    if (image.type == ImageType.INTERNAL) image.url.imageStringToRes() else null
}

/**
 * An icon item, including one with no type, returns null when its destination has no route, so
 * callers must handle a missing item. Text, country-picker, cart and center items are built
 * without looking at the destination.
 */
fun NavItem.toNavItemConfig(): NavItemConfig? {
    return when (this.type) {
        // An item without a type is treated as an icon
        null, NAV_ITEM_ICON -> if (this.destination?.toRoute() != null) {
            NavItemIcon(
                title = this.title,
                icon = this.image.toResourceId(),
                destination = this.destination
            )
        } else null

        NAV_ITEM_TEXT -> NavItemText(
            title = this.title
        )

        NAV_ITEM_COUNTRY_PICKER -> NavItemCountryPicker
        NAV_ITEM_CART -> NavItemCart(
            title = this.title,
            icon = this.image.toResourceId()
        )

        NAV_ITEM_TITLE_BAR_CENTER ->
            NavItemTitleBarCenter(
                image = this.image
            )
    }
}

/**
 * Fallback navigation, used when config supplies no usable items. Each !! throws when the list is
 * built if its image name does not resolve to a resource.
 */
private fun getDefaultNavScreens(): List<Screen> = listOf(
    Screen(
        label = "Home",
        icon = "menu-icon-bookmark".imageStringToRes()!!,
        destination = "home",
    ),
    Screen(
        label = "Collections",
        icon = "menu-icon-browse".imageStringToRes()!!,
        destination = "collections",
    ),
    Screen(
        label = "Cart",
        icon = "menu-icon-handcart".imageStringToRes()!!,
        destination = "cart",
    ),
    Screen(
        label = "Account",
        icon = "menu-icon-account".imageStringToRes()!!,
        destination = "account"
    ),
    Screen(
        label = "Search",
        icon = "menu-icon-search".imageStringToRes()!!,
        destination = "search",
    )
)
