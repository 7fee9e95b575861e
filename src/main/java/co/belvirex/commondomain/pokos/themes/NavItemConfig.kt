/*
 * Sealed set of navigation item kinds, so a `when` over it can cover each variant without an else
 * branch.
 */
package co.belvirex.commondomain.pokos.themes

import co.belvirex.commondomain.appconfig.Image
import co.belvirex.commondomain.models.Destination

sealed class NavItemConfig {
    /**
     * Only this variant is a data class, and its destination has no default, so every caller must
     * pass it, even as null.
     */
    data class NavItemIcon(val title: String? = null, val icon: Int? = null, val destination: Destination?) : NavItemConfig()
    class NavItemText(val title: String? = null) : NavItemConfig()
    object NavItemCountryPicker : NavItemConfig()
    class NavItemCart(val title: String? = null, val icon: Int? = null) : NavItemConfig()
    class NavItemTitleBarCenter(val image: Image? = null) : NavItemConfig()
}
