/*
 * The kinds of title bar entry a NavItem can be.
 */
package co.belvirex.commondomain.appconfig

enum class NavItemType {
    NAV_ITEM_ICON,
    NAV_ITEM_TEXT,
    NAV_ITEM_COUNTRY_PICKER,
    NAV_ITEM_CART,
    NAV_ITEM_TITLE_BAR_CENTER
}
