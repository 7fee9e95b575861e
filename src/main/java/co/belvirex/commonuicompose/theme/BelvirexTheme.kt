/*
 * Sets up the design system for a subtree. The BelvirexTheme function provides the palette, the
 * colours derived from it and the components through composition locals, and builds a Material 3
 * light colour scheme from them. The object's getters read those locals, so they work only during
 * composition and return the nearest provided values, or the defaults when no theme encloses the
 * call. Typography, spacing, shapes, elevation and dimensions are plain values that the function's
 * arguments do not change.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.tooling.preview.Preview
import co.belvirex.commonuicompose.theme.colors.BelvirexColorPalette
import co.belvirex.commonuicompose.theme.colors.LocalColorPalette
import co.belvirex.commonuicompose.theme.colors.LocalColorPaletteDefault

/**
 * With a static local, a new value recomposes the whole subtree instead of tracking each reader.
 */
internal val LocalColors = staticCompositionLocalOf { BelvirexColors(LocalColorPaletteDefault) }
internal val LocalComponents = staticCompositionLocalOf { BelvirexComponents() }

/**
 * The design system's values. Colours and components come from the nearest [BelvirexTheme] call;
 * the other values are fixed.
 */
object BelvirexTheme {
    val colors: BelvirexColors
        @Composable get() = LocalColors.current

    val colorPalette: BelvirexColorPalette
        @Composable get() = LocalColorPalette.current

    val components: BelvirexComponents
        @Composable get() = LocalComponents.current

    val typography = BelvirexTypography()
    val spacing = BelvirexSpacing()
    val shapes = BelvirexShapes()
    val elevation = BelvirexElevation()
    val dimensions = BelvirexDimensions()
}

/**
 * Provides the palette, the colours taken from it and the merchant's components (see
 * AppConfig.toHomeUIState), and maps them onto Material 3 so its components match.
 */
@Composable
fun BelvirexTheme(
    colorPalette: BelvirexColorPalette = LocalColorPaletteDefault,
    components: BelvirexComponents = BelvirexComponents(),
    content: @Composable () -> Unit
) {
    // BelvirexColorPalette is not a data class, so this key compares palettes by reference.
    // Passing a new palette object rebuilds the colours even when its values are equal.
    val colors = remember(colorPalette) { BelvirexColors(colorPalette) }
    CompositionLocalProvider(
        LocalColorPalette provides colorPalette,
        LocalColors provides colors,
        LocalComponents provides components
    ) {
        // Only these roles are taken from the palette; every other role keeps the lightColorScheme
        // default.
        MaterialTheme(
            colorScheme = lightColorScheme(
                primary = colorPalette.buttonColors.primary,
                onPrimary = colorPalette.buttonColors.onPrimary,
                background = colors.fixedColors.mainBackground,
                surface = colors.fixedColors.mainBackground,
                onSurface = colors.textColors.primaryText,
                onSurfaceVariant = colors.textColors.secondaryText,
                outline = colors.fixedColors.outline,
                error = colors.stateColors.negative
            )
        ) {
            // Material 3 1.2 provides a ripple that Modifier.clickable of this Compose no longer
            // takes; the node-based ripple serves both.
            CompositionLocalProvider(LocalIndication provides ripple(), content = content)
        }
    }
}

@Preview(name = "Default")
@Preview(name = "Large font", fontScale = 1.5f)
annotation class ThemePreviews
