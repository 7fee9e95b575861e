/*
 * This is the sole display method, and its constant carries no values.
 */
package co.belvirex.app.productdetailsmodels.models.blocks

/**
 * How a block shows its content: NEW_PAGE opens it on a screen of its own.
 */
enum class DisplayMethod {
    NEW_PAGE
}
