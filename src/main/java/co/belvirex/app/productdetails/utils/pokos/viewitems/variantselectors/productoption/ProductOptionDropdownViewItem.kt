/*
 * Describes one product option shown as a dropdown, holding its name, type and dropdown value
 * items. It differs from the inline form only by the extra Boolean showDropdownModalOnClick.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption

import co.belvirex.app.productdetails.utils.enums.ProductOptionType
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue.ProductOptionValueDropdownViewItem

/**
 * Name and type go to the ProductOptionViewItem constructor, while values is overridden here with
 * dropdown-specific value items.
 */
data class ProductOptionDropdownViewItem(
    override val name: String,
    override val productOptionType: ProductOptionType,
    override val values: List<ProductOptionValueDropdownViewItem>,
    val showDropdownModalOnClick: Boolean
) : ProductOptionViewItem(name, productOptionType) {
}
