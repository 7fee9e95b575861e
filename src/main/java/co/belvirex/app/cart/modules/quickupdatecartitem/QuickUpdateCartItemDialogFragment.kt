/*
 * Builds an alert dialog titled with the product and showing the variant title and current
 * quantity. Its buttons raise or lower the line's count through the parent fragment.
 */
package co.belvirex.app.cart.modules.quickupdatecartitem

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import co.belvirex.app.R
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.extensions.shopify.getSafeTitle
import co.belvirex.app.utils.listeners.CartListener

/**
 * Changes the quantity of one cart line from the cart (its parent fragment).
 */
class QuickUpdateCartItemDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The line is read from the arguments, so the dialog can be rebuilt after recreation; the
        // dialog must have been made by newInstance.
        val cartItem = requireArguments().getSerializable(CART_ITEM) as CartItem
        // The dialog must be shown as a child of a fragment that implements CartListener, or this
        // cast throws.
        val cartListener = parentFragment as CartListener
        // listOfNotNull drops a null variant title, so only the quantity line shows.
        return AlertDialog.Builder(requireContext())
            .setTitle(cartItem.product.title)
            .setMessage(listOfNotNull(cartItem.variant.getSafeTitle(), getString(R.string.cart_quantity, cartItem.count)).joinToString("\n"))
            .setPositiveButton(R.string.cart_increase_item_count) { _, _ -> cartListener.increaseItemCount(cartItem) }
            .setNegativeButton(R.string.cart_decrease_item_count) { _, _ -> cartListener.decreaseItemCount(cartItem) }
            .create()
    }

    companion object {
        private const val CART_ITEM = "cartItem"

        fun newInstance(cartItem: CartItem) = QuickUpdateCartItemDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(CART_ITEM, cartItem) }
        }
    }
}
