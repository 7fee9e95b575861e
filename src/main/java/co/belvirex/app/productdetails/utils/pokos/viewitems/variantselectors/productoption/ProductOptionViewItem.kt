/*
 * Base of a variant selector's option rows. A subclass may override the open name and
 * productOptionType, and it must supply values, the value items shown in the row.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption

import co.belvirex.app.productdetails.utils.enums.ProductOptionType
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue.ProductOptionValueViewItem

/**
 * A product option row of a variant selector, with the values it offers.
 */
abstract class ProductOptionViewItem(
    open val name: String,
    open val productOptionType: ProductOptionType
) {
    abstract val values: List<ProductOptionValueViewItem>
}
