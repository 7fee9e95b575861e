/*
 * Recolours a menu item's title by wrapping its current text in a SpannableString with a
 * foreground colour span resolved from a colour resource.
 */
package co.belvirex.commonandroid.extensions.menu

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Shows the item's title in the color of [colorRes].
 */
fun MenuItem.setMenuItemTextColor(context: Context, @ColorRes colorRes: Int) {
    val text = title?.toString().orEmpty()
    title = SpannableString(text).apply {
        // The span runs over the whole text: for a title "Cart" it covers 0 to 4, and a null or
        // empty title gives an empty span.
        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}
