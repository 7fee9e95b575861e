/*
 * Reads the recently viewed items once per activation, on the IO dispatcher, and publishes them as
 * a list of maps. Later changes in the repository are not picked up until the next activation.
 * Deactivation cancels a read still in flight and clears the value.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepository
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepositoryInterface
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.datamodel.helpers.RawIdHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Publishes the recently viewed products (product and variant raw ids) under the name
 * "recentlyViewed", read when activated.
 */
class RecentlyViewedStateFlow(
    private val recentlyViewedRepository: RecentlyViewedRepositoryInterface = RecentlyViewedRepository,
) : VariableStateFlow<List<Map<String, String>>>("recentlyViewed") {

    private var job: Job? = null

    override fun activate() {
        job = CoroutineScope(Dispatchers.IO).launch {
            mutableVariable.value = recentlyViewedRepository.getItems().map {
                // The product is reduced to its raw id through RawIdHelper; the variant id is
                // passed on as stored.
                mapOf("productId" to RawIdHelper.rawId(it.product), "variantId" to it.variantId)
            }
        }
    }

    override fun deactivate() {
        job?.cancel()
        mutableVariable.value = null
    }
}
