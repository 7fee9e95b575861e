/*
 * Holds a titled list of UGC items for one product, as a block tagged with the UGC view type.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.commondomain.models.ugc.UGCItem

data class UGCViewItem(
    override val id: String,
    val title: String,
    val ugcItems: List<UGCItem>,
    val productRawId: String
) : PDPBlockViewItem(id, PDPViewType.UGC.value)
