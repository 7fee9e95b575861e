/*
 * Draws the trailing value of a shipping charge row in the primary color with main-text
 * typography, so it stands out against the secondary-styled leading label.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Trailing value of a shipping charge selection row.
 */
@Composable
internal fun ColumnScope.CheckoutShippingChargeSelectionTrailingText(trailingText: String) {
    // The text is shown exactly as passed, so any price or currency formatting has to happen in
    // the caller.
    Text(
        text = trailingText,
        color = BelvirexTheme.colors.textColors.primaryText,
        style = BelvirexTheme.typography.mainText
    )
}
