/*
 * Option whose values property exposes the same list passed to ProductOption, typed as
 * ColoredProductOptionValue.
 */
package co.belvirex.app.models.productoption

data class ColoredProductOption(
    override val name: String,
    private val coloredProductValues: List<ColoredProductOptionValue>,
) : ProductOption(name, coloredProductValues) {
    override val values: List<ColoredProductOptionValue>
        get() = coloredProductValues
}
