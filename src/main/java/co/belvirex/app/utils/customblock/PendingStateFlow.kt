/*
 * While active, collects the pending discounts repository's flow on the IO dispatcher and
 * republishes each emission as a map with the single key discountCodes. Deactivate cancels that
 * collection and clears the value. Both dependencies default to the application component and can
 * be replaced through the constructor.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.commondomain.customblock.VariableStateFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Publishes the discount codes waiting for a cart under the name "pending", while active.
 */
class PendingStateFlow(
    private val pendingDiscountsRepository: PendingDiscountsRepositoryInterface =
        BelvirexBaseApplication.getInstance().appComponent.getPendingDiscountsRepository(),
    private val ioDispatcher: CoroutineDispatcher = BelvirexBaseApplication.getInstance().appComponent.ioDispatcher(),
) : VariableStateFlow<Map<String, List<String>>>("pending") {

    private var job: Job? = null

    override fun activate() {
        job = CoroutineScope(ioDispatcher).launch {
            pendingDiscountsRepository.discounts().collect {
                // toList builds a list from whatever collection the repository emits, so an empty
                // collection publishes an empty list, not null.
                mutableVariable.value = mapOf("discountCodes" to it.toList())
            }
        }
    }

    override fun deactivate() {
        job?.cancel()
        mutableVariable.value = null
    }
}
