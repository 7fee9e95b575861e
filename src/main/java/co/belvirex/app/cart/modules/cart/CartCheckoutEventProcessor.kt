/*
 * Routes checkout sheet callbacks for the cart screen. Cancellation is only logged. Completion,
 * failure and web pixel events go to the fragment's view model, and completion and failure then
 * move on to the fragment's result launchers.
 */
package co.belvirex.app.cart.modules.cart

import android.content.Context
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commondomain.utils.LogHelper
import com.shopify.checkoutsheetkit.CheckoutException
import com.shopify.checkoutsheetkit.DefaultCheckoutEventProcessor
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent
import com.shopify.checkoutsheetkit.pixelevents.PixelEvent

class CartCheckoutEventProcessor(
    private val fragment: CartFragment,
    private val checkoutNavigation: CheckoutNavigation,
    context: Context
) :
    DefaultCheckoutEventProcessor(context) {

    override fun onCheckoutCanceled() {
        LogHelper.logError(
            tag = LogHelper.getTAG(this),
            message = "Checkout cancelled"
        )
    }

    override fun onCheckoutCompleted(checkoutCompletedEvent: CheckoutCompletedEvent) {
        // The returned job's completion handler does the navigation, so the next screen opens only
        // after the view model's completion work ends. It opens even if that work failed or was
        // cancelled, because the handler ignores the throwable.
        fragment.viewModel
            .onCheckoutCompleted(checkoutCompletedEvent)
            .invokeOnCompletion(CheckoutCompletedNavigation(fragment, checkoutNavigation))
    }

    override fun onCheckoutFailed(error: CheckoutException) {
        LogHelper.logError(
            tag = LogHelper.getTAG(this),
            message = "Checkout failed: ${error.message}",
            throwable = error
        )

        // The view model hears of the failure before the checkout result flow starts with the same
        // navigation data.
        fragment.viewModel.onCheckoutFailed(error)

        fragment.startCheckoutForResultCompleted.launch(checkoutNavigation)
    }

    override fun onWebPixelEvent(event: PixelEvent) {
        fragment.viewModel.onWebPixelEvent(event)
    }
}
