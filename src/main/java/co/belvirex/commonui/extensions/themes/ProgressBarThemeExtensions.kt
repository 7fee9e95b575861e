/*
 * Tints a progress bar's indeterminate drawable with the brand colour, which is the merchant's
 * colour when the theme sets one.
 */
package co.belvirex.commonui.extensions.themes

import android.content.res.ColorStateList
import android.widget.ProgressBar

/** Colours the spinning (indeterminate) progress with the brand colour. */
fun ProgressBar.applyIndeterminateTheme(colors: ThemeV2Colors) {
    indeterminateTintList = ColorStateList.valueOf(colors.brandPrimaryColor(context))
}
