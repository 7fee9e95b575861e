package co.belvirex.commondomain.pokos.customblock

import co.belvirex.commondomain.customblock.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener

/**
 * Pairs the action listener and web chrome listener so a custom block receives both through one
 * value.
 */
data class CustomBlockListeners(
    val customBlockActionListener: CustomBlockActionListener,
    val webChromeClientListener: WebChromeClientListener
)
