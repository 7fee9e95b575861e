/*
 * Write-only extension properties tint drawables with SRC_ATOP color filters; the string setters
 * parse through getAsColor, and the TextView setter applies one string to each non-null relative
 * compound drawable.
 */
package co.belvirex.commonandroid

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import co.belvirex.commonandroid.extensions.strings.getAsColor

var Drawable.color: String
    set(value) {
        // Clearing first means a string that getAsColor cannot parse leaves the drawable untinted
        // rather than keeping the earlier tint.
        colorFilter = null
        value.getAsColor()?.let { colorInt ->
            setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
        }
    }
    /**
     * The getter returns a constant, not the applied color.
     */
    @Deprecated("Can not be read")
    get() {
        return ""
    }

// Applies the color as a SRC_ATOP blend mode color filter
var Drawable.blendSrcAtopColor: Int
    @Deprecated("Can not be read")
    get() {
        return 0
    }
    set(value) {
        colorFilter = null
        colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(value, BlendModeCompat.SRC_ATOP)
    }

var TextView.drawableColor: String
    set(value) {
        compoundDrawablesRelative.forEach { it?.color = value }
    }
    @Deprecated("Can not be read")
    get() {
        return ""
    }
