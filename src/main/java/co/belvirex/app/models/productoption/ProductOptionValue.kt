package co.belvirex.app.models.productoption

/**
 * One value of a product option.
 */
open class ProductOptionValue(
    open val name: String
)
