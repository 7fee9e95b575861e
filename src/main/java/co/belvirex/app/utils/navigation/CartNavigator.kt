/*
 * Builds the cart screen intent and opens the cart, recording which screen it was opened from.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent

import co.belvirex.commonui.enums.AddressableActivities

import com.belvirex.tracker.events.CartViewSource

object CartNavigator {

    /**
     * The keys are the ones CartActivity reads.
     */
    fun getCartActivityIntent(packageName: String, source: CartViewSource? = null): Intent =
        AddressableActivities.CART_ACTIVITY.getIntentFor(packageName).putExtra("Cart View Source", source)

    /**
     * The source is required here, unlike getCartActivityIntent, where it defaults to null.
     */
    fun openCartFromSource(context: Context, source: CartViewSource) {
        context.startActivity(getCartActivityIntent(context.packageName, source))
    }
}
