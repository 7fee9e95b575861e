/*
 * Each ProductOptionViewItem keeps one of these as its productOptionType, one of three actions a
 * pick leads to.
 */
package co.belvirex.app.productdetails.utils.enums

/**
 * What picking a value of an option does: select a variant value (DEFAULT), open a sister product,
 * or open the product of a colored option.
 */
enum class ProductOptionType {
    DEFAULT,
    SISTER_PRODUCT,
    COLORED_PRODUCT
}
