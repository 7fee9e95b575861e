/*
 * Builds an alert dialog with two input fields and, when Apply is tapped, sends their text to the
 * cart fragment's view model. newInstance stores the title and background in the arguments and
 * keeps a direct reference to the cart fragment.
 */
package co.belvirex.app.cart.modules.cart

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import co.belvirex.app.R

/**
 * Asks for a gift card's number and PIN and applies them to the cart.
 */
class GiftCardDialog : DialogFragment() {

    /**
     * Not kept in the arguments, so it is null after the dialog is recreated. The Apply handler
     * then searches the fragment manager for a CartFragment and does nothing if none is found.
     */
    private var cartFragment: CartFragment? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val number = EditText(requireContext()).apply { setHint(R.string.dialog_gift_card_code) }
        val pin = EditText(requireContext()).apply { setHint(R.string.dialog_gift_card_pin) }
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(number)
            addView(pin)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(MESSAGE))
            .setView(layout)
            .setPositiveButton(R.string.common_apply) { _, _ ->
                (cartFragment ?: parentFragmentManager.fragments.filterIsInstance<CartFragment>().firstOrNull())
                    ?.viewModel?.applyGiftCard(number.text.toString(), pin.text.toString())
            }
            .create()
    }

    companion object {
        private const val MESSAGE = "message"
        private const val BACKGROUND = "background"

        fun newInstance(message: String, background: String, cartFragment: CartFragment) = GiftCardDialog().apply {
            arguments = Bundle().apply {
                // A blank message falls back to the default gift card text.
                putString(MESSAGE, message.ifBlank { cartFragment.getString(R.string.gift_card_message) })
                putString(BACKGROUND, background)
            }
            this.cartFragment = cartFragment
        }
    }
}
