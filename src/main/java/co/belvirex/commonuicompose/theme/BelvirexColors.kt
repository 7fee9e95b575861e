/*
 * Assigns the raw palette colours to the roles that components read through BelvirexTheme.colors.
 * All fields are computed once at construction, so a different palette needs a new instance;
 * BelvirexTheme remembers one instance per palette.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.ui.graphics.Color
import co.belvirex.commonuicompose.theme.colors.BelvirexColorPalette

/**
 * The colours by role, taken from the palette: what the components and screens read.
 */
class BelvirexColors(palette: BelvirexColorPalette) {
    /**
     * accentColor reuses the primary text colour, so anything drawn on bars matches body text.
     */
    val themeColors = ThemeColors(
        primaryColor = palette.coreColors.mainBackground,
        accentColor = palette.textColors.primaryColor
    )
    val textColors = TextColors(
        primaryText = palette.textColors.primaryColor,
        secondaryText = palette.textColors.secondaryColor
    )
    /**
     * The shadow is a fixed colour that does not come from the palette. It is declared before
     * fixedColors because initialisers run top to bottom and fixedColors copies it.
     */
    val shadowColors = ShadowColors(standardShadow = Color(0x1F000000))
    /**
     * outline comes from the palette's dividingLines, and deactivated comes from the disabled
     * button colour.
     */
    val fixedColors = FixedColors(
        mainBackground = palette.coreColors.mainBackground,
        outline = palette.coreColors.dividingLines,
        secondaryIcon = palette.coreColors.secondaryIcon,
        deactivated = palette.buttonColors.disabled,
        loading = palette.stateColors.loading,
        standardShadow = shadowColors.standardShadow
    )
    val stateColors = StateColors(
        positive = palette.stateColors.positive,
        negative = palette.stateColors.negative
    )
}

/** Bars and drawers: [primaryColor] fills them, [accentColor] draws on them. */
data class ThemeColors(val primaryColor: Color, val accentColor: Color)

data class TextColors(val primaryText: Color, val secondaryText: Color)

data class ShadowColors(val standardShadow: Color)

data class FixedColors(
    val mainBackground: Color,
    val outline: Color,
    val secondaryIcon: Color,
    val deactivated: Color,
    val loading: Color,
    val standardShadow: Color
)

/** [positive] marks success and confirmed choices, [negative] errors. */
data class StateColors(val positive: Color, val negative: Color)
