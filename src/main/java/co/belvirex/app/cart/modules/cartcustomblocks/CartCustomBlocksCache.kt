/*
 * A single shared holder for the cart screen's custom block state. Its device, cart and customer
 * state flows feed one VariableMapUpdater. Every web view cache it returns reads that updater's
 * variable map.
 */
package co.belvirex.app.cart.modules.cartcustomblocks

import co.belvirex.app.utils.customblock.CartStateFlow
import co.belvirex.app.utils.customblock.CustomerStateFlow
import co.belvirex.app.utils.customblock.DeviceStateFlow
import co.belvirex.commondomain.customblock.VariableMapUpdater
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commonui.helpers.CustomBlockWebViewCache

/**
 * Handles the caches for custom blocks in the Cart screen.
 */
internal object CartCustomBlocksCache: CartCustomBlocksCacheInterface {
    private val deviceStateFlow = DeviceStateFlow()
    private val cartStateFlow = CartStateFlow()
    private val customerStateFlow = CustomerStateFlow()
    private val variableMapUpdater = VariableMapUpdater(
        listOf<VariableStateFlow<*>>(
            CartStateFlow(),
            CustomerStateFlow(),
            deviceStateFlow
        )
    )

    /**
     * Each call builds a new cache object, and every one of them wraps the same
     * variableMapStateFlow.
     */
    override fun getWebViewCache(): CustomBlockWebViewCache {
        return CustomBlockWebViewCache(
            variableMapUpdater.variableMapStateFlow
        )
    }

    override fun setDeviceHeight(height: Float) {
        // deviceStateFlow is one of the flows passed to the updater, so a height set here is seen
        // by that updater.
        deviceStateFlow.height = height
    }

    override fun clear() {
        getWebViewCache().clear()
        variableMapUpdater.clear()
    }
}
