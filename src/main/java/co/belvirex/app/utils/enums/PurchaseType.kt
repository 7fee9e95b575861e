/*
 * Whether a purchase is made once or as a subscription.
 */
package co.belvirex.app.utils.enums

enum class PurchaseType {
    ONE_TIME,
    SUBSCRIPTION
}
