/*
 * Lets a page hand its host the configuration of the end nav item for the title bar.
 */
package co.belvirex.commonui.listeners

import co.belvirex.multiplatform.models.appconfig.NavItemConfig

/** A host whose title bar shows the end nav item a page sets. */
interface TitleBarListener {
    fun onSetEndNavItemIcon(endNavItem: NavItemConfig)
}
