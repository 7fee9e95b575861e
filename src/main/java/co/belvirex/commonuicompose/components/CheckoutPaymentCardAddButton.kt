/*
 * Renders the shared checkout add label as a text button and passes the caller's click handler
 * through unchanged.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.belvirex.commonuicompose.R

/**
 * Add-payment text button inside the checkout payment card.
 */
@Composable
internal fun ColumnScope.CheckoutPaymentCardAddButton(onClick: () -> Unit) {
    // The label is read from string resources, so it follows the current locale.
    BelvirexTextButton(stringResource(R.string.checkout_add), onClick)
}
