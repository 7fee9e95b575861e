package co.belvirex.app.utils.helpers

import android.app.Activity
import android.content.Context

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import co.belvirex.app.R
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator

import com.belvirex.tracker.events.AccountCreateSource
import com.shopify.buy3.Storefront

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
     * Favourites need a session: the dialog offers sign-in (login result code 1064) for the product.
     */
    fun showSessionRequiredToTrackFavsAlertDialog(activity: Activity, message: String, source: AccountCreateSource, product: Storefront.Product) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                activity.startActivityForResult(
                    UserAuthenticationNavigator.getIntent(activity.packageName, source, product), 1064
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * A question with two answers; only the positive one runs [listenerPositiveButton].
     */
    fun showAlertDialog(
        context: Context,
        title: String?,
        message: String?,
        @StringRes strPositiveButtonText: Int,
        @StringRes strNegativeButtonText: Int,
        listenerPositiveButton: () -> Unit,
        isCancelable: Boolean
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(strPositiveButtonText) { _, _ -> listenerPositiveButton() }
            .setNegativeButton(strNegativeButtonText, null)
            .setCancelable(isCancelable)
            .show()
    }
}
