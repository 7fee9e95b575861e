/*
 * Contract for a feature-level cache that accepts the device height, hands out the web view cache
 * used by custom blocks, and can be cleared.
 */
package co.belvirex.hybridpages.di

import co.belvirex.commondomain.customblock.CustomBlockWebViewCacheInterface

interface HybridPageCacheInterface {
    fun setDeviceHeight(height: Float)
    fun getWebViewCache(): CustomBlockWebViewCacheInterface
    fun clear()
}
