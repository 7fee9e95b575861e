/*
 * Builds a localized frequency sentence from an interval count and a unit string, then renders it
 * as a text line led by a truck icon.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Subscription frequency line ("every <interval> <unit>") with a truck icon.
 */
@Composable
internal fun ColumnScope.CheckoutSubscriptionFrequencyCardText(interval: Int, unit: String) {
    // subscriptions_every gets interval first and unit second as format arguments, so with 2 and
    // "weeks" the placeholders fill in that order; the unit is not pluralized here.
    TextLineOption(
        leadingIcon = R.drawable.ic_frequency_truck,
        label = stringResource(R.string.subscriptions_every, interval, unit),
        textStyle = BelvirexTheme.typography.mainText,
        textColor = BelvirexTheme.colors.textColors.secondaryText
    )
}
