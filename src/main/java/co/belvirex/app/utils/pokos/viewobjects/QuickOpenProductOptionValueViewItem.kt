package co.belvirex.app.utils.pokos.viewobjects

/**
 * One value of a product option as a row of the quick open product sheet shows it.
 */
data class QuickOpenProductOptionValueViewItem(
    val name: String,
    val isSelected: Boolean,
    val isAvailableForPurchase: Boolean
)
