/*
 * Supplies the action the empty cart row runs from its go-shopping button.
 */
package co.belvirex.app.cart.utils.viewHolders

interface EmptyCartViewHolderListener {
    val onGoShoppingButton: () -> Unit
}
