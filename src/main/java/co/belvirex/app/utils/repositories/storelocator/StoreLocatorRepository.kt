/*
 * Tracks the store chosen for pickup and stamps it on the cart's lines. Pickup is offered while
 * the store locator integration exists. The selected id lives only in memory: updateSelectedStore
 * sets it and hasSelectedStore reads it. updateCartItems edits the cart lines on its own, so
 * callers must update both.
 */
package co.belvirex.app.utils.repositories.storelocator

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.commondomain.integrations.IntegrationValues

object StoreLocatorRepository : StoreLocatorRepositoryInterface {

    private const val PICKUP_STORE_ATTRIBUTE = "_pickup_store"

    private val cartRepository: CartRepositoryInterface = CartRepository

    private var selectedStoreId: String? = null

    override val isStorePickupEnabled: Boolean
        get() = IntegrationHelper.getIntegration(IntegrationValues.STORE_LOCATOR) != null

    override val hasSelectedStore: Boolean
        get() = selectedStoreId != null

    override fun updateSelectedStore(storeId: String?) {
        selectedStoreId = storeId
    }

    override suspend fun updateCartItems(storeId: String?) {
        cartRepository.products.forEach { item ->
            item.mutableAttributes = if (storeId == null) {
                item.mutableAttributes - PICKUP_STORE_ATTRIBUTE
            } else {
                item.mutableAttributes + (PICKUP_STORE_ATTRIBUTE to storeId)
            }
        }
    }
}
