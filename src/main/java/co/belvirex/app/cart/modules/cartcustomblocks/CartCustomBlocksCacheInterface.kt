package co.belvirex.app.cart.modules.cartcustomblocks

import co.belvirex.commondomain.customblock.CustomBlockWebViewCacheInterface

/**
 * Handles the caches for custom blocks in the Cart screen
 */
interface CartCustomBlocksCacheInterface {
    /**
     * @return A [CustomBlockWebViewCacheInterface] to be used when custom blocks are created in the Cart screen
     */
    fun getWebViewCache(): CustomBlockWebViewCacheInterface

    /**
     * Sets the height of the device.
     */
    fun setDeviceHeight(height: Float)

    /**
     * Clears the cached data.
     */
    fun clear()
}
