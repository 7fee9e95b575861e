package co.belvirex.app.account.utils.poko

import androidx.annotation.DrawableRes

/**
 * Data needed to display the forgot password dialog.
 *
 * @param message the info message displayed to the user.
 * @param backgroundUrl the background image url used for the dialog.
 * @param positiveMessage the title for any positive button presented inside the dialog.
 * @param placeholderText the placeholder text used for the dialog's input field.
 * @param placeholderDrawable the drawable resource id for the placeholder image.
 * @param positiveAction the action triggered when the positive button is selected inside the dialog, given the entered text.
 * @param hasCenteredText true if all text in the dialog should be centered.
 */
data class ForgotPasswordDialogData(
    val message: String,
    val backgroundUrl: String?,
    val positiveMessage: String,
    val placeholderText: String,
    @DrawableRes val placeholderDrawable: Int,
    val positiveAction: (String) -> Unit,
    val hasCenteredText: Boolean
)
