/*
 * Loading, Empty and Error carry no data. Only Success gives the screen a name and menu options to
 * draw.
 */
package co.belvirex.app.account.modules.myAccount

import co.belvirex.multiplatform.models.appconfig.NavItemConfig

/**
 * What the My Account screen shows: the customer's first name (null when unknown) and the menu.
 */
sealed class MyAccountUIState {
    data class Success(val firstName: String?, val options: List<NavItemConfig.NavItemIcon>) : MyAccountUIState()
    object Loading : MyAccountUIState()
    object Empty : MyAccountUIState()
    object Error : MyAccountUIState()
}
