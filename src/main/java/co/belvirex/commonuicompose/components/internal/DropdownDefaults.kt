/*
 * Supplies dropdown colors and text style through composable getters, so each is read from
 * BelvirexTheme during composition and follows the current theme.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import co.belvirex.commonuicompose.theme.BelvirexTheme

object DropdownDefaults {
    val ActiveColor: Color
        @Composable
        get() = BelvirexTheme.colors.textColors.primaryText

    val DisabledColor: Color
        @Composable
        get() = BelvirexTheme.colors.fixedColors.deactivated

    /**
     * Delegates to BelvirexDSLDividerDefaults.Color, the theme outline color.
     */
    val DividerColor: Color
        @Composable
        get() = BelvirexDSLDividerDefaults.Color

    val TextStyle: TextStyle
        @Composable
        get() = BelvirexTheme.typography.h3

}
