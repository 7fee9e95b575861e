package co.belvirex.app.utils.pokos.viewobjects

/**
 * One option of a product (size, colour) with its values, as the quick open product sheet shows it.
 */
data class QuickOpenProductOptionViewItem(
    val name: String,
    val values: List<QuickOpenProductOptionValueViewItem>
)
