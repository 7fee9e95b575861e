package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.VariableStateFlow
import com.shopify.checkoutsheetkit.pixelevents.Checkout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Publishes the checkout last reported by the web checkout under the name "checkout" while
 * active; the web checkout stores it with [update].
 */
class CheckoutDataFlow : VariableStateFlow<Checkout>("checkout") {

    private var job: Job? = null

    override fun activate() {
        job = CoroutineScope(Dispatchers.Main.immediate).launch {
            checkout.collect { mutableVariable.value = it }
        }
    }

    override fun deactivate() {
        job?.cancel()
        mutableVariable.value = null
    }

    companion object {
        private val checkout = MutableStateFlow<Checkout?>(null)

        fun update(value: Checkout?) {
            checkout.value = value
        }
    }
}
