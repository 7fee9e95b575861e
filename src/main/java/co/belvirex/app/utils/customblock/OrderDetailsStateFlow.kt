package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.VariableStateFlow
import com.shopify.checkoutsheetkit.lifecycleevents.OrderDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Publishes the last completed order under the name "order" while active; the web checkout stores
 * it with [update].
 */
class OrderDetailsStateFlow : VariableStateFlow<OrderDetails>("order") {

    private var job: Job? = null

    override fun activate() {
        job = CoroutineScope(Dispatchers.Main.immediate).launch {
            orderDetails.collect { mutableVariable.value = it }
        }
    }

    override fun deactivate() {
        job?.cancel()
        mutableVariable.value = null
    }

    companion object {
        private val orderDetails = MutableStateFlow<OrderDetails?>(null)

        fun update(details: OrderDetails?) {
            orderDetails.value = details
        }
    }
}
