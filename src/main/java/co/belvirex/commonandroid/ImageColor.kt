/*
 * Write-only ImageView tint from a color string, applied with SRC_ATOP; a string getAsColor
 * rejects leaves no filter at all.
 */
package co.belvirex.commonandroid

import android.graphics.PorterDuff
import android.widget.ImageView
import co.belvirex.commonandroid.extensions.strings.getAsColor

var ImageView.color: String
    set(value) {
        colorFilter = null
        value.getAsColor()?.let { colorInt ->
            setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
        }
    }
    @Deprecated("Not readable")
    get() = ""
