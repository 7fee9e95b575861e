/*
 * Has a single value, sent when a product's countdown timer finishes.
 */
package co.belvirex.app.utils.enums

/**
 * What product details reports back to the list that opened it.
 */
enum class CollectionResultAction {
    COUNTDOWN_TIMER_FINISH
}
