/*
 * Each constant carries the icon, title and message resource ids for its choice, so a shipping row
 * can be filled from the constant alone without a separate lookup table.
 */
package co.belvirex.commonui.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.belvirex.commonui.R

/**
 * How a checkout's order reaches the shopper.
 */
enum class ShippingSelection(
    @DrawableRes val imageResource: Int,
    @StringRes val titleResource: Int,
    @StringRes val messageResource: Int
) {
    SHIP_TO_ME(R.drawable.ic_frequency_truck, R.string.shipping_option_ship_to_me, R.string.shipping_option_ship_to_me_message),
    SHIP_TO_STORE(R.drawable.menu_icon_handcart, R.string.shipping_option_ship_to_store, R.string.shipping_option_ship_to_store_message)
}
