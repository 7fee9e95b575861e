/*
 * The contract of the per-block web view cache. bind places a block's page into a container,
 * attach and detach name a block and its listener, and clear takes no block.
 */
package co.belvirex.commondomain.customblock

import android.view.ViewGroup
import co.belvirex.commondomain.pokos.customblock.CustomBlockListeners

/**
 * Keeps one web view per custom block, so a block keeps its page while its screen rebinds it.
 */
interface CustomBlockWebViewCacheInterface {
    fun clear()
    fun bind(container: ViewGroup, blockId: String, url: String, listener: CustomBlockListeners, hybridPage: Boolean)
    fun detach(blockId: String, listener: CustomBlockListeners)
    fun attach(blockId: String, listener: CustomBlockListeners)
}
