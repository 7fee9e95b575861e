/*
 * One option value with selected and purchasable flags and an image URL that may be null.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors

data class ProductOptionValueViewItem(
    val name: String,
    val isSelected: Boolean,
    val isAvailableForPurchase: Boolean,
    val imageUrl: String?
)
