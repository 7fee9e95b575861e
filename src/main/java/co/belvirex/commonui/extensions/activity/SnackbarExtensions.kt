/*
 * Shows Material snackbars over an Activity. The success, warning and error variants each pick an
 * icon and a background color and pass them to showSnackbar, which shows a long snackbar on the
 * activity's content view and moves it to the top. showSystemSnackbar instead shows an indefinite
 * snackbar whose background depends on whether an action is given.
 */
package co.belvirex.commonui.extensions.activity

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import co.belvirex.commonandroid.extensions.getCompatColor
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commonui.R
import co.belvirex.commonui.pokos.BelvirexError
import com.google.android.material.snackbar.Snackbar

// Success
fun Activity.showSuccessSnackbar(@StringRes messageRes: Int) {
    // Resolves the string resource, then uses the String overload, so both overloads look the
    // same.
    showSuccessSnackbar(getString(messageRes))
}

fun Activity.showSuccessSnackbar(message: String) {
    showSnackbar(message, R.drawable.ic_checkmark, R.color.green)
}

// Warning
fun Activity.showWarningSnackbar(message: String) {
    showSnackbar(message, R.drawable.ic_exclamation_point, R.color.warning)
}

// Error
fun Activity.showErrorSnackbar(error: BelvirexError) {
    // The message is error.message if set, else its string resource, else the shared default error
    // message.
    val message = error.message
        ?: getString(error.messageStringResId ?: R.string.common_error_message_default)

    showSnackbar(message, R.drawable.ic_close_border, R.color.price_red)
}

// Helpers
fun Activity.showSnackbar(
    message: String,
    @DrawableRes iconRes: Int? = null,
    @ColorRes backgroundColorRes: Int? = null,
) {
    // The snackbar is anchored to the activity's content root, android.R.id.content, so it covers
    // the whole screen content.
    val snackBar = Snackbar.make(findViewById<View>(android.R.id.content)!!, message, Snackbar.LENGTH_LONG)

    // The icon goes at the start of the snackbar's own message TextView; if that view is not found
    // as a TextView, `as?` yields null and no icon is added.
    iconRes?.let { icon ->
        (snackBar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as? TextView)?.apply {
            setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            // Converts 10dp to pixels, using this activity as the context.
            setCompoundDrawablePadding(DimensionHelper.convertDpToPixel(10f, this@showSnackbar).toInt())
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    // When no color is given, the snackbar keeps its default Material background.
    backgroundColorRes?.let { backgroundColor ->
        snackBar.view.setBackgroundColor(getCompatColor(backgroundColor))
    }

    (snackBar.view.layoutParams as FrameLayout.LayoutParams).apply {
        // Top gravity moves the snackbar from its usual bottom position to the top of the parent.
        gravity = Gravity.TOP
    }.also {
        // The params are set back on the view so the new gravity takes effect.
        snackBar.view.layoutParams = it
    }

    snackBar.setActionTextColor(Color.WHITE)
    snackBar.show()
}

/**
 * Default Parameters
 */
fun Activity.showSystemSnackbar(
    message: String,
    parentView: View = findViewById<View>(android.R.id.content)!!,
    @StringRes actionResource: Int? = null,
    actionListener: (View) -> Unit = {},
) {
    // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or its action is
    // tapped.
    val snackbar = Snackbar.make(
        parentView,
        message,
        Snackbar.LENGTH_INDEFINITE,
    )

    // With an action, the snackbar gets green action text and the update-available background;
    // without one, it gets the update-required background from the check below.
    actionResource?.let {
        snackbar.setAction(
            actionResource,
        ) {
            actionListener(it)
        }
        snackbar.setActionTextColor(getCompatColor(R.color.green))
        snackbar.view.background = ContextCompat.getDrawable(applicationContext, R.drawable.container_update_available_snackbar)
    }

    if (actionResource == null) {
        snackbar.view.background = ContextCompat.getDrawable(applicationContext, R.drawable.container_update_required_snackbar)
    }

    snackbar.show()
}
