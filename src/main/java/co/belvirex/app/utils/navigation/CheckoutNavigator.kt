/*
 * Builds intents for the web and native checkout screens and wraps them in an activity result
 * contract. A caller launches either screen with one CheckoutNavigation value and gets back
 * whether checkout completed.
 */
package co.belvirex.app.utils.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commonui.enums.AddressableActivities

object CheckoutNavigator {

    /** The web checkout screen with the keys WebCheckoutActivity reads. */
    fun getWebCheckoutIntent(packageName: String, navigation: CheckoutNavigation.WebCheckout): Intent =
        AddressableActivities.WEB_CHECKOUT_ACTIVITY.getIntentFor(packageName)
            .putExtra("url", navigation.url)
            .putExtra("paymentType", navigation.paymentType)
            .putExtra("headers", navigation.headers)

    /**
     * Opens the checkout for [CheckoutNavigation]; the result is true once the checkout completed.
     */
    class CheckoutCompletedContract : ActivityResultContract<CheckoutNavigation, Boolean?>() {
        // The web checkout gets the URL, payment type and headers, while the native checkout gets
        // only the payment type.
        override fun createIntent(context: Context, input: CheckoutNavigation): Intent = when (input) {
            is CheckoutNavigation.WebCheckout -> getWebCheckoutIntent(context.packageName, input)
            is CheckoutNavigation.NativeCheckout ->
                AddressableActivities.CHECKOUT_ACTIVITY.getIntentFor(context.packageName).putExtra("paymentType", input.paymentType)
        }

        // RESULT_OK gives true and any other code, including a cancel, gives false, so the result
        // is never null.
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean? = resultCode == Activity.RESULT_OK
    }
}
