package co.belvirex.commonuicompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Provider logo for a payment provider card row.
 */
@Composable
internal fun ColumnScope.PaymentProviderCardIcon(providerIcon: Int) {
    // The logo has no content description, so screen readers skip it.
    Image(painterResource(providerIcon), contentDescription = null)
}
