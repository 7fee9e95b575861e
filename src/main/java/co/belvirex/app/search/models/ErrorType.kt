/*
 * Each kind carries only a string resource id; the subclass chosen decides how the message
 * appears.
 */
package co.belvirex.app.search.models

import androidx.annotation.StringRes

/**
 * How the products list shows an error: a dialog that closes the screen, or a snackbar.
 */
sealed class ErrorType(@StringRes val message: Int) {
    class Dialog(@StringRes message: Int) : ErrorType(message)
    class Snackbar(@StringRes message: Int) : ErrorType(message)
}
