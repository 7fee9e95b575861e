/*
 * Provides the composition local through which themed code reads the Belvirex color palette, and
 * four previews that each render one palette group as swatches. Every preview nests the same
 * layers: BelvirexTheme, then ColorSwatchesBackground, then a scrolling Column holding a title, an
 * 8 dp spacer and a GroupSwatch of one group read from BelvirexTheme.colorPalette. The previews
 * share no state. They differ only in title, group, row count and height.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.theme.ThemePreviews

/**
 * A static local: reading it does not track changes, so replacing the palette recomposes the whole
 * subtree below the provider. The default is used when no BelvirexTheme provides a palette.
 */
internal val LocalColorPalette: ProvidableCompositionLocal<BelvirexColorPalette> =
    staticCompositionLocalOf { LocalColorPaletteDefault }

@ThemePreviews
@Composable
fun CoreColorSwatchesPreview() {
    // BelvirexTheme must wrap the content so that BelvirexTheme.colorPalette resolves to the
    // themed palette rather than the default.
    BelvirexTheme {
        ColorSwatchesBackground {
            // rememberScrollState keeps the scroll position across recompositions of the preview
            // instead of resetting it to the top.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(
                        rememberScrollState()
                    )
            ) {
                ColorSwatchTitle(title = "Core")

                Spacer(Modifier.size(8.dp))

                // The fixed height gives the swatch group a bounded size, because verticalScroll
                // lets the Column's children grow with no height limit.
                GroupSwatch(
                    BelvirexTheme.colorPalette.coreColors,
                    rows = 5,
                    modifier = Modifier.height(225.dp)
                )
            }
        }
    }
}

@ThemePreviews
@Composable
fun TextColorSwatchesPreview() {
    BelvirexTheme {
        ColorSwatchesBackground {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(
                        rememberScrollState()
                    )
            ) {
                ColorSwatchTitle(title = "Text")

                Spacer(Modifier.size(8.dp))

                // Row counts and heights are set by hand for each group and are not derived from
                // how many colors the group holds, so a change to a group may need both values
                // changed here.
                GroupSwatch(
                    BelvirexTheme.colorPalette.textColors,
                    rows = 3,
                    modifier = Modifier.height(250.dp)
                )
            }
        }
    }
}

@ThemePreviews
@Composable
fun ButtonColorSwatchesPreview() {
    BelvirexTheme {
        ColorSwatchesBackground {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(
                        rememberScrollState()
                    )
            ) {
                ColorSwatchTitle(title = "Button")
                Spacer(Modifier.size(8.dp))

                // Button colors get the tallest box, 300 dp, laid out with 4 rows.
                GroupSwatch(
                    BelvirexTheme.colorPalette.buttonColors,
                    rows = 4,
                    modifier = Modifier.height(300.dp)
                )
            }
        }
    }
}

@ThemePreviews
@Composable
fun StateColorSwatchesPreview() {
    BelvirexTheme {
        ColorSwatchesBackground {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(
                        rememberScrollState()
                    )
            ) {
                ColorSwatchTitle(title = "State")

                Spacer(Modifier.size(8.dp))

                // State colors use the same 225 dp height as Core but with 4 rows instead of 5.
                GroupSwatch(
                    BelvirexTheme.colorPalette.stateColors,
                    rows = 4,
                    modifier = Modifier.height(225.dp)
                )
            }
        }
    }
}
