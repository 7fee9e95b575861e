package co.belvirex.commonuicompose.components.internal

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Defaults read BelvirexTheme, so Label must be called inside a BelvirexTheme composition.
 */
@Composable
internal fun Label(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = BelvirexTheme.typography.h2,
    color: Color = BelvirexTheme.colors.textColors.primaryText,
    textAlign: TextAlign = TextAlign.Center,
) {
    // Extra-small grid padding is always added on top of the caller's modifier, so callers
    // shouldn't pad again for the same spacing.
    Text(
        text = text,
        modifier = modifier.padding(BelvirexTheme.spacing.grid.extraSmall),
        color = color,
        textAlign = textAlign,
        style = style,
    )
}

/**
 * Wrapped in BelvirexTheme so the theme-based defaults resolve in the preview.
 */
@Preview
@Composable
fun LabelPreview() {
    BelvirexTheme {
        Label("This is a label")
    }
}
