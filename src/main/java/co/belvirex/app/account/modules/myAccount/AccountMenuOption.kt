/*
 * Defines the fixed set of account-menu entries. Each entry ties an icon name, a string-resource
 * title and a navigation Destination together, so one list can drive both how an entry is drawn
 * and where a tap leads. Every entry except SUBSCRIPTIONS_WEB targets an INTERNAL route.
 */
package co.belvirex.app.account.modules.myAccount

import androidx.annotation.StringRes
import co.belvirex.app.R
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.multiplatform.models.appconfig.Destination

enum class AccountMenuOption(
    val internalIconName: String,
    @StringRes val titleRes: Int,
    val destination: Destination
) {
    LOYALTY_REWARDS(
        "menu-icon-award",
        R.string.account_screen_loyalty_rewards,
        Destination(Destination.Type.INTERNAL, "loyalty")
    ),
    ORDERS(
        "menu-icon-shipping-box",
        R.string.account_screen_orders_label,
        Destination(Destination.Type.INTERNAL, "orders")
    ),
    CONTACT_SHARING(
        "menu-icon-speaker",
        R.string.account_screen_contact_sharing,
        Destination(Destination.Type.INTERNAL, "contact-sharing")
    ),
    SUBSCRIPTIONS(
        "menu-icon-subscriptions",
        R.string.account_screen_subscriptions,
        Destination(Destination.Type.INTERNAL, "subscriptions")
    ),
    /**
     * Reads ShopifyStoreRepository.accountURL when the enum class is first initialised, so this
     * WEB destination keeps that value from then on. It reuses the SUBSCRIPTIONS icon name under a
     * different title.
     */
    SUBSCRIPTIONS_WEB(
        "menu-icon-subscriptions",
        R.string.account_manage_subscriptions,
        Destination(Destination.Type.WEB, ShopifyStoreRepository.accountURL)
    ),
    WISHLISTS(
        "menu-icon-wishlist-heart",
        R.string.account_screen_list_heart,
        Destination(Destination.Type.INTERNAL, "wishlists")
    ),
}
