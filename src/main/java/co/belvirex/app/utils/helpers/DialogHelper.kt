package co.belvirex.app.utils.helpers

import android.app.Activity
import android.content.Context
import android.view.Gravity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import co.belvirex.app.R
import co.belvirex.commonui.databinding.DialogInputBinding

import com.bumptech.glide.Glide

/**
 * The app's plain dialogs; the callback runs when the dialog goes away, however it is dismissed.
 */
object DialogHelper {

    fun showErrorDialog(context: Context, @StringRes errorRes: Int, onDismiss: (() -> Unit)? = null) {
        showErrorDialog(context, context.getString(errorRes), onDismiss)
    }

    fun showErrorDialog(context: Context, message: String?, onDismiss: (() -> Unit)? = null) {
        AlertDialog.Builder(context)
            .setTitle(R.string.common_error)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss?.invoke() }
            .show()
    }

    fun showAlertDialog(activity: Activity, title: String? = null, message: String?) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * A dialog that asks for one line of text: an image (from [backgroundImageUrl], else
     * [placeholderDrawable]), a message, the input and one button, which closes the dialog and
     * hands the text to [dialogAction]. Returns the binding, so the caller can reach the input.
     */
    fun inputDialog(
        activity: Activity,
        title: String,
        positiveAction: String,
        backgroundImageUrl: String?,
        @DrawableRes placeholderDrawable: Int,
        placeholderText: String,
        inputTextCenter: Boolean,
        dialogAction: (String) -> Unit
    ): DialogInputBinding {
        val binding = DialogInputBinding.inflate(activity.layoutInflater)
        Glide.with(activity).load(backgroundImageUrl).placeholder(placeholderDrawable).into(binding.image)
        binding.title.text = title
        binding.input.hint = placeholderText
        binding.positiveButton.text = positiveAction
        if (inputTextCenter) {
            binding.title.gravity = Gravity.CENTER
            binding.input.gravity = Gravity.CENTER
        }
        val dialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .show()
        binding.positiveButton.setOnClickListener {
            dialog.dismiss()
            dialogAction(binding.input.text.toString())
        }
        return binding
    }
}
