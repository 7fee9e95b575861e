/*
 * Describes a link block by title, display method, source type, optional source and ratio
 * multiplier, typed LINK.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetailsmodels.models.blocks.DisplayMethod
import co.belvirex.app.productdetailsmodels.models.blocks.LinkSourceType

/**
 * expanded is the only mutable field and starts false; as a constructor property it still counts
 * in equals.
 */
data class LinkViewItem(
    override val id: String,
    val title: String?,
    val displayMethod: DisplayMethod,
    val sourceType: LinkSourceType,
    val source: String?,
    val ratioMultiplier: Float,
    var expanded: Boolean = false
) : PDPBlockViewItem(id, PDPViewType.LINK.value)
