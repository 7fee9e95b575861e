/*
 * A displayable item is either an icon with an optional title and destination, or a cart icon with
 * no destination.
 */
package co.belvirex.multiplatform.models.appconfig

/**
 * A title bar or menu item ready to be shown; its icon is an [Image].
 */
sealed class NavItemConfig {
    data class NavItemIcon(
        val title: String? = null,
        val icon: Image? = null,
        val destination: Destination? = null
    ) : NavItemConfig()

    data class NavItemCart(val icon: Image? = null) : NavItemConfig()
}
