package co.belvirex.app.models.productoption

/**
 * One option of a product (such as size or colour) with the values it offers.
 */
open class ProductOption(
    open val name: String,
    open val values: List<ProductOptionValue>
)
