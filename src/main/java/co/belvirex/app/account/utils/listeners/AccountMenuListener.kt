package co.belvirex.app.account.utils.listeners

import co.belvirex.commondomain.pokos.themes.NavItemConfig

/**
 * An interface used for communicating events that occur within an account menu.
 */
interface AccountMenuListener {
    /**
     * An event triggered when an option from an account menu has been selected.
     * @param accountMenuItem the [NavItemConfig.NavItemIcon] associated with the option the user clicked.
     */
    fun onAccountMenuOptionClicked(accountMenuItem: NavItemConfig.NavItemIcon)
}
