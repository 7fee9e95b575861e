/*
 * Color helpers for views and drawables: a luminance test, plus setters that forward to color
 * properties declared elsewhere in this package.
 */
package co.belvirex.commonandroid

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/** True when [color] is dark enough to want light content (icons, text) on it. */
fun isDark(@ColorInt color: Int): Boolean = ColorUtils.calculateLuminance(color) < 0.5

fun TextView.setTextResourceColor(@ColorRes colorRes: Int) {
    // ContextCompat.getColor resolves the resource with the view's own context.
    setTextColor(ContextCompat.getColor(context, colorRes))
}

// Callers write the setters of the write-only color properties (DrawableColor.kt, ImageColor.kt)
// as calls.

fun Drawable.setColor(value: String) {
    color = value
}

fun ImageView.setColor(value: String) {
    color = value
}

fun Drawable.setBlendSrcAtopColor(@ColorInt value: Int) {
    blendSrcAtopColor = value
}
