/*
 * When invoked, opens the gift card entry dialog styled from the theme options, and stores the
 * returned dialog binding on the fragment.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.cart.R
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.repositories.giftcard.GiftCardRepository
import co.belvirex.commondomain.themeoptions.ThemeOptions

class GiftCardButtonObserverAction (private val themeOptions: ThemeOptions?, private val fragment: CartFragment): Function0<Unit> {
    override fun invoke() {


        val backgroundColor = themeOptions?.giftCardBackground
        // A missing or blank themed message falls back to the built-in string. For example, a
        // message of only spaces becomes R.string.gift_card_message.
        val message = themeOptions?.giftCardMessage?.ifBlank { null } ?: fragment.getString(R.string.gift_card_message)
        // The input hint appears only when the repository reports that a PIN is required;
        // otherwise the hint is null.
        val hint = if (GiftCardRepository().isPinRequired()) {
            fragment.getString(R.string.dialog_gift_card_code_hint)
        } else null

        // If the fragment is detached, activity is null: no dialog is shown and inputDialogBinding
        // stays unchanged.
        fragment.activity?.let {

            fragment.inputDialogBinding = DialogHelper.inputDialog(
                activity = it,
                mainMessage = message,
                inputParagraph = fragment.getString(R.string.dialog_gift_card_code),
                backgroundColor = backgroundColor,
                imageResId = R.drawable.background_gift_card,
                buttonText = fragment.getString(R.string.dialog_ok),
                completion = GiftCardSubmitAction(fragment),
                inputHint = hint,
                colors = fragment.themeV2Colors
            )

        }
    }
}
