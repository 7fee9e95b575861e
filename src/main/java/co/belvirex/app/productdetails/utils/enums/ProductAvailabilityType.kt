package co.belvirex.app.productdetails.utils.enums

/**
 * Whether the selected variant can be bought.
 */
enum class ProductAvailabilityType {
    AVAILABLE,
    SOLD_OUT
}
