/*
 * Sealed set of page kinds, so a when over it can be exhaustive: account menu icons, a hybrid web
 * page with its auth flag, or cart settings.
 */
package co.belvirex.commondomain.models

import co.belvirex.commondomain.pokos.themes.NavItemConfig
import co.belvirex.commondomain.settings.CartPageSettings

sealed class PageInfo {

    data class Account(val menu: List<NavItemConfig.NavItemIcon>) : PageInfo()

    data class Hybrid(
        val url: String,
        val title: String,
        val isCustomerAuthRequired: Boolean
    ) : PageInfo()

    data class Cart(val cartPageSettings: CartPageSettings) : PageInfo()
}
