/*
 * Stacks one of each checkout card, filled with fixed sample values, in a scrolling, centred
 * column. Every callback is an empty lambda, so taps do nothing.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.data.Product
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Composable sample content for the checkout cards; the column scrolls because the stacked cards
 * exceed one screen.
 */
object CheckoutCardsSample {
    /**
     * As an operator invoke, this is called as CheckoutCardsSample() from any composable.
     */
    @Composable
    operator fun invoke() {
        // rememberScrollState keeps the scroll offset across recompositions; the cards are spaced
        // on the medium grid and centred.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A filled shipping card; each string is shown as given, with the address lines above
            // the divider and the costs below it.
            CheckoutShippingCard(
                customerName = "Jamie Sample",
                customerAddress = "100 Example Avenue",
                customerCityCountryZipCode = "Sampletown, ST 00000",
                shippingCost = "Free 2-day shipping",
                taxesCost = "International duties fee"
            )
            // The empty state, with a no-op add button.
            CheckoutShippingEmptyCard(onButtonClick = {})
            // Passes a resource id for the title and the theme's positive colour for the check
            // mark.
            CheckoutShipToStoreCard(
                customerName = "Demo Plaza Store",
                titleText = R.string.checkout_ship_to_store,
                iconTintColor = BelvirexTheme.colors.stateColors.positive,
                onClick = {}
            )
            // The payment card is shown twice, differing only in isNoCCSelected, so both the
            // selected-card and no-card states appear side by side.
            CheckoutPaymentCard(
                ccProviderIcon = R.drawable.ic_visa,
                ccLastFour = "4242",
                ccExpiry = "09/2022",
                isNoCCSelected = false,
                onClick = {}
            )

            CheckoutPaymentCard(
                ccProviderIcon = R.drawable.ic_visa,
                ccLastFour = "4242",
                ccExpiry = "09/2022",
                isNoCCSelected = true,
                onClick = {}
            )

            // Shows only the provider logo, with no title.
            PaymentProviderCard(
                ccProviderIcon = R.drawable.ic_paypal_logo
            )
            // The number and the period are handed unchanged to the frequency text.
            CheckoutSubscriptionFrequencyCard(
                deliverEveryNumOfPeriods = 2,
                deliveryPeriod = "Weeks",
                onClick = {}
            )
            // The dollar sign is escaped here, while the strings below rely on a "$" followed by a
            // digit or sign not starting a template.
            CheckoutShippingChargeSelectionCard(
                shippingOption = "No additional fees on delivery",
                shippingPrice = "\$29.97"
            )
            // Summary figures are independent strings: 104.96 + 9.97 - 22.99 = 91.94 with free
            // shipping, but nothing computes or checks that total.
            OrderSummary(
                subtotal = "$104.96",
                shipping = "Free",
                taxes = "$9.97",
                totalDiscount = "-$22.99",
                promoCode = "MARCH20",
                itemCount = 3,
                total = "$91.94",
                bundleItems = listOf(Product(id = "One"), Product(id = "Two")),
                onButtonClick = {}
            )
        }
    }
}
