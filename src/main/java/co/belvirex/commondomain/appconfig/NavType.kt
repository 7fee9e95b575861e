/*
 * Whether the app's navigation is shown as a tab bar or as a side menu.
 */
package co.belvirex.commondomain.appconfig

enum class NavType {
    TABBAR,
    SIDEMENU
}
