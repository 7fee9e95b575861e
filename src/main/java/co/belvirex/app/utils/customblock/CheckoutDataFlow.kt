/*
 * Bridges a process-wide StateFlow into each instance's published variable. The companion's update
 * feeds the shared flow. While an instance is active, its collector copies every value into
 * mutableVariable, starting with the current one.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.VariableStateFlow
import com.shopify.checkoutsheetkit.pixelevents.Checkout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Publishes the checkout that the web checkout's pixel events last reported, under the name
 * "checkout", while active.
 */
class CheckoutDataFlow : VariableStateFlow<Checkout>("checkout") {

    private var job: Job? = null

    override fun activate() {
        job = CoroutineScope(Dispatchers.Unconfined).launch {
            checkout.collect { mutableVariable.value = it }
        }
    }

    override fun deactivate() {
        job?.cancel()
    }

    companion object {
        /**
         * Shared by all instances, so one update reaches every active flow, and a newly activated
         * flow starts from the last value.
         */
        private val checkout = MutableStateFlow<Checkout?>(null)

        fun update(checkout: Checkout?) {
            this.checkout.value = checkout
        }
    }
}
