/*
 * Inline counterpart of the dropdown block, with the same id and option-list shape but tagged
 * VARIANT_INLINE.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionInlineViewItem

/**
 * isSisterProducts defaults to false, so constructor calls that leave it out still compile.
 */
data class VariantSelectionInlineViewItem(
    override val id: String,
    val productOptions: List<ProductOptionInlineViewItem>,
    val isSisterProducts: Boolean = false
) : PDPBlockViewItem(id, PDPViewType.VARIANT_INLINE.value)
