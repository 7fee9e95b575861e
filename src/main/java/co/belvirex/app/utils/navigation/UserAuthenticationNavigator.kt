/*
 * Builds the intent for the sign-in and sign-up screen, carrying where the user came from, the
 * product in view and the payment type.
 */
package co.belvirex.app.utils.navigation

import android.content.Intent

import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.commonui.enums.PaymentType

import com.belvirex.tracker.events.AccountCreateSource
import com.shopify.buy3.Storefront

/**
 * Every extra is put even when it is null, so the screen receives each key. isSignUp defaults to
 * false.
 */
object UserAuthenticationNavigator {

    /**
     * The keys are the ones UserAuthenticationActivity reads ("source", "product", "isSignUp").
     */
    fun getIntent(
        packageName: String,
        source: AccountCreateSource? = null,
        product: Storefront.Product? = null,
        paymentType: PaymentType? = null,
        isSignUp: Boolean = false
    ): Intent = AddressableActivities.USER_AUTHENTICATION_ACTIVITY.getIntentFor(packageName)
        .putExtra("source", source)
        .putExtra("product", product)
        .putExtra("paymentType", paymentType)
        .putExtra("isSignUp", isSignUp)
}
