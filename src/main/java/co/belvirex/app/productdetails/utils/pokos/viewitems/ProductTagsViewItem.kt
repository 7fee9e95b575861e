/*
 * Carries one product-tags block, its id and DisplayTag list, typed with the PRODUCT_TAGS
 * view-type value.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.pokos.DisplayTag

data class ProductTagsViewItem(
    override val id: String,
    val tags: List<DisplayTag>
) : PDPBlockViewItem(id, PDPViewType.PRODUCT_TAGS.value)
