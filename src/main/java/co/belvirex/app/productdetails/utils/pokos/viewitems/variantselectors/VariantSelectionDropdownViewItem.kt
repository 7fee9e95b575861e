/*
 * Groups dropdown-style product options into one block, passing its id and the VARIANT_DROPDOWN
 * view type up to PDPBlockViewItem.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionDropdownViewItem

/**
 * Options keep the order of the list they were built from.
 */
data class VariantSelectionDropdownViewItem(
    override val id: String,
    val productOptions: List<ProductOptionDropdownViewItem>
) : PDPBlockViewItem(id, PDPViewType.VARIANT_DROPDOWN.value)
