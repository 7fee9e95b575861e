/*
 * Holds a titled description block, typed PRODUCT_DESCRIPTION, shown by the given display method.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetailsmodels.models.blocks.DisplayMethod

/**
 * expanded has no default, so callers must set the starting state, and being a var it can change
 * later.
 */
data class ProductDescriptionViewItem(
    override val id: String,
    val title: String,
    val displayMethod: DisplayMethod,
    val description: String,
    var expanded: Boolean
) : PDPBlockViewItem(id, PDPViewType.PRODUCT_DESCRIPTION.value)
