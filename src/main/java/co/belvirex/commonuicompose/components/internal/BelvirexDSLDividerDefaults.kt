/*
 * Supplies BelvirexDSLDivider's default orientation, 1dp thickness and color; the color getter is
 * composable, so it reads the theme outline color on each access during composition.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import co.belvirex.commonuicompose.theme.BelvirexTheme

internal object BelvirexDSLDividerDefaults {

    val Orientation: DividerOrientation = DividerOrientation.HORIZONTAL
    val Thickness: Dp = 1.dp
    val Color: Color
        @Composable
        get() = BelvirexTheme.colors.fixedColors.outline
}
