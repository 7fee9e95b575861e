/*
 * Describes one product option whose values are inline value items. Unlike the dropdown form, it
 * carries no modal flag.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption

import co.belvirex.app.productdetails.utils.enums.ProductOptionType
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue.ProductOptionValueInlineViewItem

/**
 * Name and type go to the ProductOptionViewItem constructor, while values is overridden with
 * inline value items.
 */
data class ProductOptionInlineViewItem(
    override val name: String,
    override val productOptionType: ProductOptionType,
    override val values: List<ProductOptionValueInlineViewItem>,
) : ProductOptionViewItem(name, productOptionType) {
}
