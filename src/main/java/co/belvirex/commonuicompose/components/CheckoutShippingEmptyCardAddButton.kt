package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.belvirex.commonuicompose.R

/**
 * Add text button inside the empty checkout shipping card.
 */
@Composable
internal fun ColumnScope.CheckoutShippingEmptyCardAddButton(onClick: () -> Unit) {
    // Shares the checkout_add string with the payment card's add button, so editing it changes
    // both places.
    BelvirexTextButton(stringResource(R.string.checkout_add), onClick)
}
