/*
 * Per-route page state: callers observe variables, take the cached web view, report the height and
 * clear it.
 */
package co.belvirex.webbridgepages.di

import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import kotlinx.coroutines.flow.StateFlow

/**
 * The web view and the custom-block variables of one web-bridge page route.
 */
interface WebBridgePageCacheInterface {
    val variables: StateFlow<Map<String, Any>>

    fun getWebViewCache(): CustomBlockWebViewCache
    fun clear()

    /**
     * The height is in dp.
     */
    fun setDeviceHeight(height: Float)

    interface Factory {
        // Because invoke is an operator, callers can write factory(route) to get the cache for
        // that route.
        operator fun invoke(route: String): WebBridgePageCacheInterface
    }
}
