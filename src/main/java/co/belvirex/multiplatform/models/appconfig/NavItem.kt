/*
 * One configured navigation entry as read from JSON; every field may be missing and then stays
 * null.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class NavItem(
    val type: NavItemType? = null,
    val title: String? = null,
    val image: Image? = null,
    val destination: Destination? = null
) {
    @Serializable
    enum class NavItemType {
        /**
         * These constants have no SerialName, so the JSON must spell them exactly as written, e.g.
         * "NAV_ITEM_CART".
         */
        NAV_ITEM_ICON,
        NAV_ITEM_CART,
        NAV_ITEM_LOYALTY
    }
}
