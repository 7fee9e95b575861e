/*
 * Mirrors a shared StateFlow of order details into each active instance. The companion's update
 * sets the shared value. The collector started by activate copies it into mutableVariable, current
 * value first, until deactivate cancels the job.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.VariableStateFlow
import com.shopify.checkoutsheetkit.lifecycleevents.OrderDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Publishes the details of the order the last checkout placed, under the name "orderDetails",
 * while active.
 */
class OrderDetailsStateFlow : VariableStateFlow<OrderDetails>("orderDetails") {

    private var job: Job? = null

    override fun activate() {
        job = CoroutineScope(Dispatchers.Unconfined).launch {
            orderDetails.collect { mutableVariable.value = it }
        }
    }

    override fun deactivate() {
        job?.cancel()
    }

    companion object {
        /**
         * Starts as null, so an instance activated before any order exists publishes null.
         */
        private val orderDetails = MutableStateFlow<OrderDetails?>(null)

        fun update(orderDetails: OrderDetails?) {
            this.orderDetails.value = orderDetails
        }
    }
}
