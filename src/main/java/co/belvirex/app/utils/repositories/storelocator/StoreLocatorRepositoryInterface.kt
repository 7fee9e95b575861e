/*
 * Contract for store pickup: whether it is offered, which store is selected, and writing that
 * store onto the cart lines.
 */
package co.belvirex.app.utils.repositories.storelocator

interface StoreLocatorRepositoryInterface {
    /** On when the settings enable the store locator, which offers shipping to a store. */
    val isStorePickupEnabled: Boolean
    val hasSelectedStore: Boolean
    fun updateSelectedStore(storeId: String?)
    /** Puts the pickup store on every cart line, or takes it off when [storeId] is null. */
    suspend fun updateCartItems(storeId: String?)
}
