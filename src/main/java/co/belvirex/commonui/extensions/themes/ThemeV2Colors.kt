/*
 * Resolves view colours for the v2 themes on every call, so a change to the configuration shows
 * the next time a view asks. Brand, icon and favourite colours prefer the merchant's theme string
 * and fall back to an app colour resource whenever that chain gives null. Text and header colours
 * always come from resources.
 */
package co.belvirex.commonui.extensions.themes

import android.content.Context
import androidx.annotation.ColorInt
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commonui.R

/**
 * The colours of the themes (v2) for views: the merchant's colours where the theme sets them,
 * the app's own otherwise.
 */
class ThemeV2Colors(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
) {
    @ColorInt
    fun brandPrimaryColor(context: Context): Int =
        belvirexConfiguration.merchantThemePrimary?.getAsColor() ?: context.getColor(R.color.colorPrimary)

    /**
     * Ignores the merchant theme and uses the same commonui_icon resource as the icon colour's
     * fallback.
     */
    @ColorInt
    fun primaryTextColor(context: Context): Int = context.getColor(R.color.commonui_icon)

    @ColorInt
    fun headerBackgroundColor(context: Context): Int = context.getColor(android.R.color.white)

    @ColorInt
    fun iconsPrimaryColor(context: Context): Int =
        belvirexConfiguration.merchantThemeIcon?.getAsColor() ?: context.getColor(R.color.commonui_icon)

    @ColorInt
    fun favoritesColor(context: Context): Int =
        belvirexConfiguration.merchantThemeAccent?.getAsColor() ?: context.getColor(R.color.commonui_favorite_checked)
}
