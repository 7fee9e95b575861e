/*
 * Carries one custom block's id, url and optional multiplier, registered under the CUSTOM_BLOCK
 * type value in PDPBlockViewItem.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType

data class CustomBlockViewItem(
    override val id: String,
    val blockId: String,
    val url: String,
    val multiplier: Float?
) : PDPBlockViewItem(id, PDPViewType.CUSTOM_BLOCK.value)
