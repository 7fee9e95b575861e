/*
 * Shows a full-screen, dimmed loading dialog with a spinner and an optional message. The companion
 * show builds the dialog, inflates its layout, connects cancellation to the listener and shows it
 * at once. The spinner tint, the message text and the full-screen size are applied in the show
 * listener, which runs once the dialog appears.
 */
package co.belvirex.app.utils.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import co.belvirex.app.R
import co.belvirex.commonui.databinding.ViewLoadingDialogBinding

class LoadingDialog(context: Context): Dialog(context, R.style.LoadingDialogStyle) {

    companion object {
        fun show(
            context: Context,
            message: String?,
            isCancelable: Boolean = true,
            listener: ((Boolean) -> Unit)?
        ): LoadingDialog {
            return LoadingDialog(context).apply {
                val viewBinding = ViewLoadingDialogBinding.inflate(layoutInflater)
                setContentView(viewBinding.root)
                setCancelable(isCancelable)
                // The listener runs only when the dialog is cancelled, always with true. A plain
                // dismiss does not call it.
                setOnCancelListener {
                    listener?.invoke(true)
                }
                setOnShowListener {
                    viewBinding.apply {
                        loadingProgressBar.indeterminateDrawable?.setColorFilter(ContextCompat.getColor(context,R.color.white), PorterDuff.Mode.MULTIPLY)
                        loadingMessageTextView.text = message
                    }
                    // Stretch the dialog window to fill the screen
                    val lpWindow =
                        WindowManager.LayoutParams().apply {
                            // Copying the current attributes keeps the style's other window
                            // settings, and only the width and height are overridden.
                            copyFrom(window?.attributes)
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    window?.attributes = lpWindow
                }
                show()
                // Applied after show(). FLAG_DIM_BEHIND with a 0.7 amount darkens the content
                // behind the dialog to 70 percent of full dimming.
                window?.apply {
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    setDimAmount(0.7f)
                }
            }
        }
    }
}
