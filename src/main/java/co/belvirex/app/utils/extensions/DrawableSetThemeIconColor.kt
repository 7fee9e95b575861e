/*
 * Tints the drawable with the merchant theme icon colour, or leaves it unchanged when none is set.
 */
package co.belvirex.app.utils.extensions

import android.graphics.drawable.Drawable
import co.belvirex.commonandroid.setColor
import co.belvirex.commondomain.global.BelvirexConfiguration

fun Drawable.setThemeIconColor() {
    BelvirexConfiguration.merchantThemeIcon?.let {
        setColor(it)
    }
}
