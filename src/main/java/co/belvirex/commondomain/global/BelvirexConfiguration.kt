/*
 * A process-wide holder of the loaded app and shop. Every other property is derived on each read
 * through app, settings and themeOptions, so replacing app changes them all at once.
 */
package co.belvirex.commondomain.global

import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.commerce.BelvirexShop
import co.belvirex.commondomain.settings.Settings
import co.belvirex.commondomain.themeoptions.ThemeOptions
import co.belvirex.commondomain.themeoptions.enums.Account

/**
 * Holds the loaded app; every value below is read from its settings and theme options, so it is
 * null (or false) until an app is set.
 */
object BelvirexConfiguration : BelvirexConfigurationInterface {

    /**
     * A public var that whoever loads the app assigns; while it is null, every derived value is
     * null or false.
     */
    override var app: App? = null

    /**
     * A private backing field, so the shop changes only through setShop while the interface
     * exposes it read-only.
     */
    private var loadedShop: BelvirexShop? = null

    /** The store's shop, set once start-up has fetched it. */
    override val shop: BelvirexShop?
        get() = loadedShop

    override fun setShop(shop: BelvirexShop) {
        loadedShop = shop
    }

    override val settings: Settings?
        get() = app?.settings

    override val themeOptions: ThemeOptions?
        get() = settings?.themeOptions

    override val merchantThemePrimary: String?
        get() = themeOptions?.merchantThemePrimary

    override val merchantThemeAccent: String?
        get() = themeOptions?.merchantThemeAccent

    override val merchantThemeIcon: String?
        get() = themeOptions?.merchantThemeIcon

    override val rewardsIcon: String?
        get() = themeOptions?.rewardsIcon

    // Only an explicit "disabled" turns account creation off.
    override val isAccountCreationEnabled: Boolean
        get() = Account.getAccount(themeOptions?.account) != Account.DISABLED

    /**
     * Compares with true, so a missing themeOptions or a null flag both give false.
     */
    override fun isQuickAddEnabled(): Boolean = themeOptions?.isQuickAddEnabled == true
}
