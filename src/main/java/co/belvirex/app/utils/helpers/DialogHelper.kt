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
import co.belvirex.app.utils.adapters.ShippingOptionsAdapter
import co.belvirex.commonui.enums.PaymentType
import co.belvirex.commonui.enums.ShippingSelection
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem
import co.belvirex.commonandroid.extensions.view.setVisible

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
    /**
     * The discount code dialog: the image, the title, the applied codes as pills (a tap on one goes
     * to [inputDialogListener]), the input with [hint] and the submit button. The dialog stays open
     * on submit, which hands the text and the title to [callback], so the caller can show the
     * progress and the new pills through the returned binding.
     */
    fun inputDialog(
        activity: Activity,
        hint: String,
        submitBtnText: String,
        bkgUrl: String?,
        @DrawableRes defaultBkgResource: Int,
        title: String,
        callback: (Pair<String, String>) -> Unit,
        inputDialogListener: InlineSelectorPillListener,
        pills: List<InlineSelectorPillViewItem>
    ): DialogInputBinding {
        val binding = DialogInputBinding.inflate(activity.layoutInflater)
        Glide.with(activity).load(bkgUrl).placeholder(defaultBkgResource).into(binding.image)
        binding.title.text = title
        binding.input.hint = hint
        binding.positiveButton.text = submitBtnText
        binding.inlineDiscountCodes.init(inputDialogListener)
        binding.inlineDiscountCodes.setPills(pills)
        binding.inlineDiscountCodes.setVisible(pills.isNotEmpty())
        AlertDialog.Builder(activity)
            .setView(binding.root)
            .show()
        binding.positiveButton.setOnClickListener {
            callback(binding.input.text.toString() to title)
            binding.input.text.clear()
        }
        return binding
    }

    fun showPaymentOptionsDialog(
        context: Context,
        paymentOptions: List<PaymentType>,
        onPaymentOptionSelected: (PaymentType) -> Unit
    ) {
        AlertDialog.Builder(context)
            .setTitle(R.string.cart_payment_options_title)
            .setItems(paymentOptions.map { context.getString(it.labelResource) }.toTypedArray()) { _, which ->
                onPaymentOptionSelected(paymentOptions[which])
            }
            .show()
    }

    fun showShippingOptionsDialog(context: Context, onShippingOptionSelected: (ShippingSelection) -> Unit) {
        val shippingOptions = ShippingSelection.values()
        AlertDialog.Builder(context)
            .setTitle(R.string.cart_shipping_options_title)
            .setAdapter(ShippingOptionsAdapter(context, shippingOptions)) { _, which ->
                onShippingOptionSelected(shippingOptions[which])
            }
            .show()
    }

    /**
     * The dialog shown while the checkout waits in the store's queue, with the cart's images; the
     * cancel button runs [onCancel].
     */
    fun getCheckoutQueueDialog(activity: Activity, imageUrls: List<String>, onCancel: () -> Unit): AlertDialog.Builder =
        AlertDialog.Builder(activity)
            .setTitle(R.string.cart_checkout_queue_title)
            .setMessage(activity.resources.getQuantityString(R.plurals.common_plurals_items_count, imageUrls.size, imageUrls.size))
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
}
