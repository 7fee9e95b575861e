/*
 * Draws the leading label of a shipping charge row as Material 3 text in the secondary color with
 * supporting-text typography, which sets it apart from the trailing value.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Leading label of a shipping charge selection row.
 */
@Composable
internal fun ColumnScope.CheckoutShippingChargeSelectionLeadingText(leadingText: String) {
    // The caller's string is shown as given, with no formatting or truncation here.
    Text(
        text = leadingText,
        color = BelvirexTheme.colors.textColors.secondaryText,
        style = BelvirexTheme.typography.supportingText
    )
}
