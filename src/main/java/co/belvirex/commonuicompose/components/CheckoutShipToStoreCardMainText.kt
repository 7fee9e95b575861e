/*
 * Delegates to TextLineOption with main-text typography, the secondary text color and a right
 * arrow icon, so the caller supplies only the text.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Ship-to-store card main text line with a trailing arrow.
 */
@Composable
internal fun ColumnScope.CheckoutShipToStoreCardMainText(mainText: String) {
    // Only the label, style, color and right icon are set here; every other TextLineOption
    // parameter keeps its default.
    TextLineOption(
        label = mainText,
        textStyle = BelvirexTheme.typography.mainText,
        textColor = BelvirexTheme.colors.textColors.secondaryText,
        iconRight = R.drawable.ic_right_arrow
    )
}
