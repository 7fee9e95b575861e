/*
 * The values run from soonest to latest, so ordinal order is also time order.
 */
package co.belvirex.app.models.storeLocator.responses

/**
 * When a store can have a product ready for pickup.
 */
enum class BelvirexInventoryAvailability {
    SAME_DAY,
    TOMORROW,
    THREE_TO_FIVE_DAYS,
    FIVE_TO_SEVEN_DAYS,
    SEVEN_TO_TEN_DAYS
}
