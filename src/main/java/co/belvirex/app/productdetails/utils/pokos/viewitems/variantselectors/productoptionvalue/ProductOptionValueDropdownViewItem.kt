package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue

/**
 * The dropdown's value item. As a data class, two values with equal name, selection and
 * availability compare equal.
 */
data class ProductOptionValueDropdownViewItem(
    override val name: String,
    override val isSelected: Boolean,
    override val isAvailableForPurchase: Boolean
) : ProductOptionValueViewItem(name, isSelected, isAvailableForPurchase)
