/*
 * Text and keyboard helpers. One listener hands over the full text after each edit. The show and
 * hide calls go through the system InputMethodManager, and the Activity variant picks a view whose
 * window token it can use.
 */
package co.belvirex.commonandroid.extensions.edittext

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * Calls [afterTextChanged] with the whole text after every change.
 */
fun TextView.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(editable: Editable?) {
            // A null Editable is passed on as an empty string, so the callback never receives
            // null.
            afterTextChanged(editable?.toString().orEmpty())
        }
    })
}

fun View.showKeyboard() {
    // Focus is requested first so the soft keyboard has this view to send input to; SHOW_IMPLICIT
    // marks the request as not explicitly made by the user.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Hides the keyboard of the focused view, or of the window when nothing has focus.
 */
fun Activity.hideKeyboard() {
    (currentFocus ?: window.decorView).hideKeyboard()
}
