/*
 * With a single constant, values() returns a one-element array.
 */
package co.belvirex.commonui.enums

/**
 * The pages that show product badges.
 */
enum class UIBadgePage {
    LIST_OF_PRODUCTS
}
