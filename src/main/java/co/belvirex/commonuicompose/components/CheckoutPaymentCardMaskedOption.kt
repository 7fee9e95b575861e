package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Masked card display (branding, check digits, expiry) inside the checkout payment card.
 */
@Composable
internal fun ColumnScope.CheckoutPaymentCardMaskedOption(
    cardProviderBranding: Int,
    cardCheckDigits: String,
    cardExpDate: String
) {
    // Arguments are passed positionally, so branding, check digits and expiry must stay in the
    // order MaskedCardOption declares them.
    MaskedCardOption(cardProviderBranding, cardCheckDigits, cardExpDate)
}
