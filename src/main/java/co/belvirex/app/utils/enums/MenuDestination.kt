/*
 * Translates a Screen's destination string into a menu destination, and a destination back into a
 * route string. The mapping is not symmetric: prefix-matched, unlisted and null destinations map
 * forward but give null on the way back.
 */
package co.belvirex.app.utils.enums

import co.belvirex.commonuicompose.ui.Screen

enum class MenuDestination {
    CART,
    COLLECTION,
    COLLECTIONS,
    CONTACT_SHARING,
    DASHBOARD,
    ACTIVITY_DESTINATION,
    LOCATIONS,
    MY_ACCOUNT,
    NOTIFICATIONS,
    ORDERS,
    SEARCH,
    SMS_OPTIN,
    UNKNOWN,
    WEB_PAGE,
    WISH_LIST;

    companion object {

        fun fromScreen(screen: Screen?): MenuDestination {
            // A null screen and a null destination both land on UNKNOWN.
            return when (val destination = screen?.destination) {
                "account" -> MY_ACCOUNT
                "notifications" -> NOTIFICATIONS
                "orders" -> ORDERS
                "home" -> DASHBOARD
                "collections" -> COLLECTIONS
                "search" -> SEARCH
                "store-location" -> LOCATIONS
                "sms-optin" -> SMS_OPTIN
                "contact-sharing" -> CONTACT_SHARING
                "cart" -> CART
                null -> UNKNOWN

                else -> when {
                    // Exact matches run first, so collections gives COLLECTIONS while
                    // collections?id=5 reaches this check and gives COLLECTION; web-bridge-pages/7
                    // gives WEB_PAGE, and any other string becomes ACTIVITY_DESTINATION.
                    destination.startsWith("web") -> WEB_PAGE
                    destination.startsWith("collections?id") -> COLLECTION
                    else -> ACTIVITY_DESTINATION
                }
            }
        }

        fun asNavRoute(menuDestination: MenuDestination): String? {
            return when (menuDestination) {
                MY_ACCOUNT -> "account"
                NOTIFICATIONS -> "notifications"
                ORDERS -> "orders"
                DASHBOARD -> "home"
                COLLECTIONS -> "collections"
                SEARCH -> "search"
                LOCATIONS -> "store-location"
                SMS_OPTIN -> "sms-optin"
                CONTACT_SHARING -> "contact-sharing"
                CART -> "cart"

                else -> null
            }
        }
    }
}
