/*
 * Declares view kinds and maps each menu destination to a fragment type. The when covers all
 * fifteen MenuDestination values with no else branch, so adding a menu destination stops
 * compilation until it is mapped here.
 */
package co.belvirex.app.utils.enums

import co.belvirex.commonui.enums.FragmentType

enum class ViewType {
    CART,
    COLLECTION,
    FRAGMENT,
    REFERRAL,
    WEBVIEW,
    WISH_LIST,
    ACTIVITY_DESTINATION,
    SMS_OPTIN;

    companion object {

        fun getFragmentType(menuDestination: MenuDestination): FragmentType {
            return when (menuDestination) {
                MenuDestination.MY_ACCOUNT -> FragmentType.ACCOUNT
                MenuDestination.CART -> FragmentType.CART
                MenuDestination.COLLECTIONS -> FragmentType.COLLECTIONS
                // Contact sharing is the one entry whose fragment type has a different name,
                // mapping to REFERRAL.
                MenuDestination.CONTACT_SHARING -> FragmentType.REFERRAL
                MenuDestination.DASHBOARD -> FragmentType.DASHBOARD
                MenuDestination.SMS_OPTIN -> FragmentType.SMS_OPTIN
                MenuDestination.SEARCH -> FragmentType.SEARCH
                // Every destination without a dedicated fragment type, including UNKNOWN, falls to
                // DEFAULT.
                MenuDestination.ACTIVITY_DESTINATION -> FragmentType.DEFAULT
                MenuDestination.COLLECTION -> FragmentType.DEFAULT
                MenuDestination.LOCATIONS -> FragmentType.DEFAULT
                MenuDestination.NOTIFICATIONS -> FragmentType.DEFAULT
                MenuDestination.ORDERS -> FragmentType.DEFAULT
                MenuDestination.UNKNOWN -> FragmentType.DEFAULT
                MenuDestination.WEB_PAGE -> FragmentType.DEFAULT
                MenuDestination.WISH_LIST -> FragmentType.DEFAULT
            }
        }
    }
}
