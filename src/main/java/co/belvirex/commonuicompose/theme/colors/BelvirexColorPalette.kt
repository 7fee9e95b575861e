/*
 * Defines the brand palette as fixed colour groups, plus composables that preview the groups as
 * swatches. Each group implements ColorGroup by listing its colours as name and colour pairs.
 * GroupSwatch lays those pairs out in a grid, and ColorSwatchesBackground and ColorSwatchTitle
 * frame them in theme colours. BelvirexColorPalette bundles the groups, and
 * LocalColorPaletteDefault is the shared default instance.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.theme.BelvirexTheme

/** A group of palette colours, listed by name for the swatch previews. */
interface ColorGroup {
    /**
     * The names are strings written by hand in each group, so renaming a property also means
     * renaming it in its swatches list.
     */
    val swatches: List<Pair<String, Color>>
}

class CoreColors : ColorGroup {
    val mainBackground = Color(0xFFFFFFFF)
    val modalBackground = Color(0xFFF6F6F6)
    val dividingLines = Color(0xFFE2E2E2)
    val primaryIcon = Color(0xFF1A1A1A)
    val secondaryIcon = Color(0xFF6B6B6B)
    /**
     * swatches must stay below the properties it lists: initialisers run top to bottom, so placed
     * above them it would capture colours that are not yet set.
     */
    override val swatches = listOf(
        "mainBackground" to mainBackground, "modalBackground" to modalBackground,
        "dividingLines" to dividingLines, "primaryIcon" to primaryIcon, "secondaryIcon" to secondaryIcon
    )
}

class PaletteTextColors : ColorGroup {
    val primaryColor = Color(0xFF1A1A1A)
    val secondaryColor = Color(0xFF5E5E5E)
    val inverseColor = Color(0xFFFFFFFF)
    override val swatches = listOf(
        "primaryColor" to primaryColor, "secondaryColor" to secondaryColor, "inverseColor" to inverseColor
    )
}

/** Enabled buttons are dark with light text; disabled ones grey, their text still readable. */
class ButtonColors : ColorGroup {
    val primary = Color(0xFF1A1A1A)
    val onPrimary = Color(0xFFFFFFFF)
    val disabled = Color(0xFFE0E0E0)
    val onDisabled = Color(0xFF616161)
    override val swatches = listOf(
        "primary" to primary, "onPrimary" to onPrimary, "disabled" to disabled, "onDisabled" to onDisabled
    )
}

/**
 * subscriptions gets no role in BelvirexColors; it is reachable through
 * BelvirexTheme.colorPalette.
 */
class PaletteStateColors : ColorGroup {
    val positive = Color(0xFF2E7D32)
    val negative = Color(0xFFC62828)
    val loading = Color(0xFF1A1A1A)
    val subscriptions = Color(0xFF6A1B9A)
    override val swatches = listOf(
        "positive" to positive, "negative" to negative, "loading" to loading, "subscriptions" to subscriptions
    )
}

/** The brand's raw colours by group; BelvirexColors assigns them to roles. */
class BelvirexColorPalette(
    val coreColors: CoreColors = CoreColors(),
    val textColors: PaletteTextColors = PaletteTextColors(),
    val buttonColors: ButtonColors = ButtonColors(),
    val stateColors: PaletteStateColors = PaletteStateColors()
)

/**
 * Serves as the default colorPalette argument of BelvirexTheme and as the palette behind the
 * LocalColors fallback. Being the same object every time, it keeps the remember in BelvirexTheme
 * from rebuilding the colours.
 */
internal val LocalColorPaletteDefault = BelvirexColorPalette()

@Composable
internal fun ColorSwatchesBackground(content: @Composable () -> Unit) {
    /**
     * background comes before padding, so the colour also covers the margin.
     */
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BelvirexTheme.colors.fixedColors.mainBackground)
            .padding(BelvirexTheme.spacing.margin)
    ) { content() }
}

@Composable
internal fun ColorSwatchTitle(title: String) {
    Text(text = title, style = BelvirexTheme.typography.h2, color = BelvirexTheme.colors.textColors.primaryText)
}

/** The group's colours in a grid filled column by column, [rows] high. */
@Composable
internal fun GroupSwatch(group: ColorGroup, rows: Int, modifier: Modifier = Modifier) {
    // The grid fills each column from top to bottom before moving right, and it scrolls
    // horizontally. It needs a bounded height, which the rows divide. For example, the five
    // CoreColors swatches with rows = 3 give one column of three and one of two.
    LazyHorizontalGrid(rows = GridCells.Fixed(rows), modifier = modifier) {
        items(group.swatches.size) { index ->
            val (name, color) = group.swatches[index]
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(4.dp)) {
                // The 1 dp outline keeps light swatches visible, such as one that matches the
                // background.
                Box(
                    Modifier
                        .size(32.dp)
                        .background(color, BelvirexTheme.shapes.default)
                        .border(1.dp, BelvirexTheme.colors.fixedColors.outline, BelvirexTheme.shapes.default)
                )
                Text(
                    text = name,
                    modifier = Modifier.padding(start = BelvirexTheme.spacing.grid.small),
                    style = BelvirexTheme.typography.supportingText,
                    color = BelvirexTheme.colors.textColors.primaryText
                )
            }
        }
    }
}
