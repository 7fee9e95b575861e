/*
 * A fixed set of account menu entries, each pairing a drawable, a title string and a Destination.
 * Icons come from two resource classes, the app's R and co.belvirex.app.account.R, so each entry's
 * icon must exist in the class it names.
 */
package co.belvirex.app.account.utils.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.belvirex.app.R
import co.belvirex.commondomain.models.Destination
import co.belvirex.commondomain.models.Type

/**
 * An enum class used for representing the various account menu options.
 *
 * Each option has an icon, title, and [Destination] associated with it.
 */
enum class AccountMenuOption(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int, val destination: Destination) {
    /**
     * This is the only entry that passes Destination arguments by name. The others pass the type
     * first and the url second, by position.
     */
    LOYALTY_REWARDS(
        R.drawable.ic_loyalty,
        R.string.loyalty_my_rewards,
        Destination(type = co.belvirex.commondomain.models.Type.INTERNAL, url = "loyalty")
    ),
    ORDERS(
        co.belvirex.app.account.R.drawable.ic_order,
        R.string.common_my_orders,
        Destination(co.belvirex.commondomain.models.Type.INTERNAL, "orders")
    ),
    CONTACT_SHARING(
        co.belvirex.app.account.R.drawable.ic_contact_sharing,
        R.string.contact_sharing,
        Destination(co.belvirex.commondomain.models.Type.INTERNAL, "contact-sharing")
    ),
    SUBSCRIPTIONS(
        R.drawable.ic_subscription,
        R.string.common_my_subscriptions,
        Destination(co.belvirex.commondomain.models.Type.INTERNAL, "subscriptions")
    ),
    /**
     * Unlike the other entries, this one uses the WEB type. It shares its subscription icon with
     * SUBSCRIPTIONS.
     */
    SUBSCRIPTIONS_WEB(
        R.drawable.ic_subscription,
        R.string.account_manage_subscription_on_web,
        Destination(co.belvirex.commondomain.models.Type.WEB, "")
    ),
    WISHLISTS(
        co.belvirex.app.account.R.drawable.ic_wishlists_heart,
        R.string.wishlist_default_name,
        Destination(co.belvirex.commondomain.models.Type.INTERNAL, "wishlists")
    )
}
