/*
 * The read view of the global configuration. app is read-only here although the object lets it be
 * assigned, and setShop is the one mutator.
 */
package co.belvirex.commondomain.global

import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.commerce.BelvirexShop
import co.belvirex.commondomain.settings.Settings
import co.belvirex.commondomain.themeoptions.ThemeOptions

interface BelvirexConfigurationInterface {
    val app: App?
    val shop: BelvirexShop?
    fun setShop(shop: BelvirexShop)
    val settings: Settings?
    val themeOptions: ThemeOptions?
    val merchantThemePrimary: String?
    val merchantThemeAccent: String?
    val merchantThemeIcon: String?
    val rewardsIcon: String?
    val isAccountCreationEnabled: Boolean
    fun isQuickAddEnabled(): Boolean
}
