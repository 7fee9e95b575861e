/*
 * Recolors a toolbar from the merchant theme: the icon color goes to the navigation and overflow
 * icons and, when getAsColor parses it, to the title. The primary color sets the background. A
 * null theme value leaves that part unchanged.
 */
package co.belvirex.app.utils.extensions

import androidx.appcompat.widget.Toolbar
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.setColor
import co.belvirex.commondomain.global.BelvirexConfiguration

fun Toolbar.updateToolbarItemsColor() {
    val toolbarIconPrimaryColor = BelvirexConfiguration.merchantThemeIcon

    toolbarIconPrimaryColor?.let { colorString ->
        navigationIcon?.setColor(colorString)
        overflowIcon?.setColor(colorString)

        colorString.getAsColor()?.let { iconColor ->
            setTitleTextColor(iconColor)
        }
    }
}

fun Toolbar.updateBackgroundColor() {
    val toolbarPrimaryColor = BelvirexConfiguration.merchantThemePrimary
    toolbarPrimaryColor?.getAsColor()?.let { backgroundColor ->
        setBackgroundColor(backgroundColor)
    }
}
