/*
 * String helpers: parse a colour string into a colour int, giving null on failure; render HTML
 * into a Spanned; and replace a null CharSequence with an empty one.
 */
package co.belvirex.commonandroid.extensions.strings

import android.graphics.Color
import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * The color the string names (e.g. "#FF0000", "#80FF0000", "red"), or null when it names none
 * (an empty string included).
 */
fun String.getAsColor(): Int? = try {
    Color.parseColor(this)
} catch (e: Exception) {
    // Any exception ends as null, not only the IllegalArgumentException of an unknown colour.
    null
}

/** [getAsColor] of the string; null for null. Callers also call its getter by its JVM name. */
val String?.asColor: Int?
    @JvmName("asColorOf") get() = this?.getAsColor()

/**
 * FROM_HTML_MODE_LEGACY separates block elements such as paragraphs with two newlines.
 */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun CharSequence?.orBlank(): CharSequence = this ?: ""
