/*
 * Lazily builds and holds one WebView cache for hybrid pages, wired to the device, cart and
 * customer state flows through a variable map updater. The flows are created once with this object
 * and reused by every cache it builds, so a height set through setDeviceHeight survives clear()
 * and feeds the next cache. Calling clear() drops the current cache, and the next
 * getWebViewCache() call builds a fresh one.
 */
package co.belvirex.hybridpages.cache

import co.belvirex.app.utils.customblock.CartStateFlow
import co.belvirex.app.utils.customblock.CustomerStateFlow
import co.belvirex.app.utils.customblock.DeviceStateFlow
import co.belvirex.commondomain.customblock.VariableMapUpdater
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.hybridpages.di.HybridPageCacheInterface

class HybridPageCache : HybridPageCacheInterface {

    private var mutableWebViewCache: CustomBlockWebViewCache? = null

    // WebView cache creates an observable flow from the variable map state flow, where we'll pass in these stateflow classes.
    private val deviceStateFlow = DeviceStateFlow()
    private val cartStateFlow = CartStateFlow()
    private val customerStateFlow = CustomerStateFlow()

    override fun getWebViewCache(): CustomBlockWebViewCache {
        // The field is copied into a local so the null check and the return see the same value.
        val webViewCache = mutableWebViewCache
        if (webViewCache != null) return webViewCache
        return createCache().also {
            mutableWebViewCache = it
        }
    }

    /**
     * Clear the caches.
     */
    override fun clear() {
        mutableWebViewCache?.clear()
        mutableWebViewCache = null
    }

    /**
     * Set the device height.
     */
    override fun setDeviceHeight(height: Float) {
        deviceStateFlow.height = height
    }

    private fun createCache(): CustomBlockWebViewCache {
        return CustomBlockWebViewCache(
            VariableMapUpdater(
                listOf<VariableStateFlow<*>>(
                    deviceStateFlow,
                    cartStateFlow,
                    customerStateFlow,
                )
            ).variableMapStateFlow,
        )
    }
}
