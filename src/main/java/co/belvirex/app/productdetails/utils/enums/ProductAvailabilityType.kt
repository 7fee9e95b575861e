/*
 * PaymentViewHolder disables add to bag only on SOLD_OUT and shows Shop Pay only on AVAILABLE.
 */
package co.belvirex.app.productdetails.utils.enums

/**
 * Whether the selected variant can be bought; a sold-out one may offer to notify when it is back.
 */
enum class ProductAvailabilityType {
    AVAILABLE,
    SOLD_OUT,
    NOTIFY_WHEN_AVAILABLE
}
