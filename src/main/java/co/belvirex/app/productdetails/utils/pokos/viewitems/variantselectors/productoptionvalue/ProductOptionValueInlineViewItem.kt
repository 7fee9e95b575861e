/*
 * Holds one inline option value with selection and purchasability flags, plus an Int colorInt.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue

data class ProductOptionValueInlineViewItem(
    override val name: String,
    override val isSelected: Boolean,
    override val isAvailableForPurchase: Boolean,
    val colorInt: Int
) : ProductOptionValueViewItem(name, isSelected, isAvailableForPurchase) {
}
