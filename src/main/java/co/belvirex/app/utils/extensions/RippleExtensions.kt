/*
 * Tints a view's ripple with the merchant accent held in the global configuration.
 */
package co.belvirex.app.utils.extensions

import android.view.View
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.updateRippleTint
import co.belvirex.commondomain.global.BelvirexConfiguration

/**
 * Tints the ripple of the view with the merchant's accent; without one the ripple keeps its colour.
 */
fun View.setDefaultRippleTint() {
    // The accent is read on each call; if it or its converted colour is null, nothing is changed.
    BelvirexConfiguration.merchantThemeAccent?.getAsColor()?.let { updateRippleTint(it) }
}
