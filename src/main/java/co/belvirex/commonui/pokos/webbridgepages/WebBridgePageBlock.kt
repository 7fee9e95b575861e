/*
 * Holds one web-bridge page block; pageId and sourceUrl simply return blockId and url, giving it
 * HybridPageBlock's property names.
 */
package co.belvirex.commonui.pokos.webbridgepages

import co.belvirex.commondomain.enums.webbridgepages.WebBridgePageType

/**
 * The one custom block of a web-bridge page: the page's id and the url its web view loads.
 */
data class WebBridgePageBlock(
    val blockId: String,
    val url: String,
    val webBridgePageType: WebBridgePageType,
) {
    val pageId: String get() = blockId
    val sourceUrl: String get() = url
}
