/*
 * Runs as a job completion handler once checkout finishes. It opens the post-purchase redirect
 * when one is enabled, and otherwise the processing activity with the checkout's payment type. The
 * throwable is ignored.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.utils.helpers.OverridePageHelper
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commonui.enums.AddressableActivities

class CheckoutCompletedNavigation(
    private val fragment: CartFragment,
    private val checkoutNavigation: CheckoutNavigation

) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        val address = "post-purchase"

        if (OverridePageHelper.isRedirectEnabled(address)) {
            val redirect = OverridePageHelper.getRedirectDestination(address)
            // If the redirect is enabled but has no destination, no navigation happens at all.
            redirect?.let {
                GenericNavigator.navigateToDestination(
                    fragment.requireActivity(),
                    it
                )
            }
        } else {
           AddressableActivities.PROCESSING_ACTIVITY.getIntentFor(fragment.requireActivity().packageName).apply {
                putExtra("paymentType", checkoutNavigation.paymentType)
            }.also { fragment.startProcessingForResultCompleted.launch(it) }
        }
    }
}
