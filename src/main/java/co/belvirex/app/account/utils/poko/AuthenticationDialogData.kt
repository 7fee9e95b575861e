/*
 * Describes the dialogs the authentication screen can show. Both kinds share a title taken from a
 * string resource.
 */
package co.belvirex.app.account.utils.poko

import androidx.annotation.StringRes

/**
 * A dialog shown on the authentication screen: a title with a message from the app's strings, or
 * with a message the server sent.
 */
sealed class AuthenticationDialogData {
    @get:StringRes
    abstract val title: Int

    data class GeneralDialogData(
        @StringRes override val title: Int,
        @StringRes val description: Int,
    ) : AuthenticationDialogData()

    /**
     * Here the description is text to show as received, not a resource id.
     */
    data class ApiErrorDialogData(
        @StringRes override val title: Int,
        val description: String,
    ) : AuthenticationDialogData()
}
