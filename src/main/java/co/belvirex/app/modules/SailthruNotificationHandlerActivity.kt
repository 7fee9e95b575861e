/*
 * Turns the extras of the launching notification into at most one follow-up screen intent, starts
 * it, and closes right away so this activity never stays on the back stack. onCreate asks
 * getSailthruNotificationIntent for the target. That method wraps the extras in
 * NotificationPayloadHelper and takes the first match in a fixed order: product id, variant id,
 * collection, then cart. With no extras or no match, nothing is started.
 */
package co.belvirex.app.modules

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import co.belvirex.app.utils.helpers.NotificationPayloadHelper
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator

import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

/**
 * Opens the screen a sailthru push notification points to, then closes itself.
 */
class SailthruNotificationHandlerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getSailthruNotificationIntent()?.let {
            startActivity(it)
        }
        // Runs whether or not an intent was found, so an unrecognised payload just closes the
        // screen.
        finish()
    }

    /**
     * Use the notification payload helper to generate a notification intent according
     * to a push notification payload
     */
    private fun getSailthruNotificationIntent(): Intent? {
        return intent.extras?.let {
            val notificationPayloadHelper = NotificationPayloadHelper(it)
            // Branch order sets priority: a payload carrying both a product id and a variant id
            // opens the product by its product id.
            when {
                notificationPayloadHelper.productId != null -> {
                    ProductDetailsNavigator.getProductDetailsActivityIntent(packageName, ProductViewSource.push_notification_direct, productId = notificationPayloadHelper.productId)
                }
                notificationPayloadHelper.variantId != null -> {
                    ProductDetailsNavigator.getProductDetailsActivityIntent(packageName, ProductViewSource.push_notification_direct, variantId = notificationPayloadHelper.variantId)
                }
                notificationPayloadHelper.collectionGlobalId != null -> {
                    ProductsListNavigator().getProductsListActivityIntent(packageName, CollectionViewSource.push_notification_direct, collectionRawId = notificationPayloadHelper.collectionRawId)
                }
                // Reached only when no id matched, so a cart flag is ignored if any id is present.
                notificationPayloadHelper.showCart -> {
                    CartNavigator.getCartActivityIntent(packageName = packageName)
                }
                else -> null
            }
        }
    }

}
