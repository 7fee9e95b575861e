/*
 * Tints each menu item's icon in place; items without an icon are skipped.
 */
package co.belvirex.app.utils.extensions

import android.view.Menu
import androidx.core.view.forEach

/** Tints every item icon of the menu with the merchant icon color, as Drawable.setThemeIconColor does. */
fun Menu.setThemeIconColor() {
    forEach { it.icon?.setThemeIconColor() }
}
