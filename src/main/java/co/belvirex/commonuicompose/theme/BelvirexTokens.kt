/*
 * Holds the fixed design tokens: text styles, spacing, corner shapes, elevation and icon size.
 * Each is a class of constant values that the BelvirexTheme object creates once. Sizes are given
 * in dp and sp, so they scale with screen density, and text also scales with the user's font
 * setting.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Text styles without colour: the callers pick the colour from BelvirexTheme.colors. The family
 * is the one the view screens use (CustomFontFamilyTheme).
 */
class BelvirexTypography(family: FontFamily = FontFamily.SansSerif) {
    /**
     * Line heights run 4 to 6 sp above the font size; for example, mainText sets 16 sp text on 22
     * sp lines.
     */
    val h1 = TextStyle(fontFamily = family, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 30.sp)
    val h2 = TextStyle(fontFamily = family, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 26.sp)
    val h3 = TextStyle(fontFamily = family, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 22.sp)
    val mainText = TextStyle(fontFamily = family, fontSize = 16.sp, lineHeight = 22.sp)
    val supportingText = TextStyle(fontFamily = family, fontSize = 14.sp, lineHeight = 20.sp)
    val labelText = TextStyle(fontFamily = family, fontSize = 12.sp, lineHeight = 16.sp)
}

class BelvirexSpacing {
    /** Outer padding of a screen. */
    val margin: Dp = 16.dp
    /** Gap between columns, e.g. bottom bar items. */
    val gutter: Dp = 8.dp
    val grid = Grid()

    /**
     * The grid steps are multiples of 4 dp: 4, 8, 16 and 24.
     */
    class Grid {
        val extraSmall: Dp = 4.dp
        val small: Dp = 8.dp
        val medium: Dp = 16.dp
        val large: Dp = 24.dp
    }
}

/**
 * default, button and field share an 8 dp radius, while cards use 12 dp.
 */
class BelvirexShapes {
    val default: Shape = RoundedCornerShape(8.dp)
    val button: Shape = RoundedCornerShape(8.dp)
    val field: Shape = RoundedCornerShape(8.dp)
    val card: Shape = RoundedCornerShape(12.dp)
    /** Drawer sheets: rounded on the side away from the screen edge. */
    val modal: Shape = RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp)
}

class BelvirexElevation {
    val default: Dp = 2.dp
}

class BelvirexDimensions {
    val icons = Icons()

    class Icons {
        val medium: Dp = 24.dp
    }
}
