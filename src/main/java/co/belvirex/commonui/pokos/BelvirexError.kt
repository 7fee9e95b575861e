package co.belvirex.commonui.pokos

import androidx.annotation.StringRes

/**
 * An error to show the user: a text, or a string resource when there is no text.
 */
data class BelvirexError(
    val message: String? = null,
    @StringRes val messageStringResId: Int? = null,
)
