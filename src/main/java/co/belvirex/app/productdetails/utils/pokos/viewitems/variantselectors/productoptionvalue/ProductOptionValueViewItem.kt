package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue

/**
 * One value of a product option row, as the inline and dropdown selectors show it.
 */
abstract class ProductOptionValueViewItem(
    open val name: String,
    open val isSelected: Boolean,
    open val isAvailableForPurchase: Boolean
)
