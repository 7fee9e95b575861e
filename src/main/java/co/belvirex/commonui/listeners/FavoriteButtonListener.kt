/*
 * Reports a tap on a favourite button together with the button's new checked state.
 */
package co.belvirex.commonui.listeners

import android.widget.ImageView

interface FavoriteButtonListener {
    /** [buttonState] is the checked state after the tap. */
    fun onEvent(button: ImageView?, buttonState: Boolean)
}
