/*
 * Builds the app's Compose cards for loyalty, checkout and links. Almost every public card goes
 * through the private TitledCard, which wraps a BelvirexCard at full width and lays its content
 * out in a padded column spaced on the theme grid, with the title as the first child when one is
 * given. SecondaryText gives the muted style used for supporting lines. The two rewards overviews
 * share RewardsOverview and differ only in the progress slot they pass. The cards hold no state;
 * each one renders its arguments and reports taps through the callbacks it is given.
 */
package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.components.internal.BelvirexDSLDivider
import co.belvirex.commonuicompose.data.LinkItem
import co.belvirex.commonuicompose.data.Product
import co.belvirex.commonuicompose.data.RewardOption
import co.belvirex.commonuicompose.theme.BelvirexTheme

/** A card whose content is padded and spaced on the grid, under an optional title. */
@Composable
private fun TitledCard(
    title: String?,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // The caller's modifier comes first and full width is added after it, so every titled card
    // spans its parent.
    BelvirexCard(modifier = modifier.fillMaxWidth()) {
        // The padding and the grid spacing apply to the title and to every child that the content
        // emits.
        Column(
            modifier = Modifier.padding(BelvirexTheme.spacing.grid.medium),
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small)
        ) {
            // With a null title nothing is emitted here, so the content starts at the top padding
            // with no extra gap.
            title?.let {
                Text(text = it, style = BelvirexTheme.typography.h3, color = BelvirexTheme.colors.textColors.primaryText)
            }
            // The content runs in this Column's scope, so it can use ColumnScope modifiers such as
            // weight.
            content()
        }
    }
}

@Composable
private fun SecondaryText(text: String, style: TextStyle = BelvirexTheme.typography.supportingText) {
    // Muted supporting text; callers may pass another style, but the secondary colour always
    // stays.
    Text(text = text, color = BelvirexTheme.colors.textColors.secondaryText, style = style)
}

//region Loyalty
/** Reward options: redeemable ones are tapped to redeem; locked ones are greyed and inert. */
@Composable
fun WaysToEarnCard(
    rewardOptions: List<RewardOption>,
    onSeeAllClick: () -> Unit,
    onRedeem: (RewardOption) -> Unit,
    modifier: Modifier = Modifier
) {
    TitledCard(title = stringResource(R.string.cards_ways_to_earn), modifier = modifier) {
        // Each option is a full-width row; a locked option has its click disabled, so onRedeem is
        // never called for it.
        rewardOptions.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = !option.isLocked) { onRedeem(option) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 lets the two texts take the spare width, which pushes the trailing text
                // to the end of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = option.mainText, style = BelvirexTheme.typography.mainText)
                    SecondaryText(option.supportingText)
                }
                // Without a trailing text nothing is drawn; otherwise the text is grey for a
                // locked option and the positive colour for an open one.
                option.trailingText?.let {
                    Text(
                        text = it,
                        style = BelvirexTheme.typography.mainText,
                        color = if (option.isLocked) BelvirexTheme.colors.fixedColors.secondaryIcon
                        else BelvirexTheme.colors.stateColors.positive
                    )
                }
            }
        }
        // See all comes after the whole list and fires onSeeAllClick however many options there
        // are.
        BelvirexTextButton(stringResource(R.string.cards_see_all), onSeeAllClick)
    }
}

/**
 * The overview without a tier bar; it passes an empty progress slot.
 */
@Composable
fun RewardsOverviewCard(
    @DrawableRes bannerImageRes: Int,
    pointsBalance: String,
    memberTier: String,
    modifier: Modifier = Modifier
) {
    RewardsOverview(bannerImageRes, pointsBalance, memberTier, modifier) {}
}

/** The overview with the progress to the next tier: [progressValue] of [progressMaxValue]. */
@Composable
fun RewardsOverviewWithBarCard(
    @DrawableRes bannerImageRes: Int,
    pointsBalance: String,
    memberTier: String,
    unitsToNextTier: Int,
    progressValue: Int,
    progressMaxValue: Int,
    modifier: Modifier = Modifier
) {
    RewardsOverview(bannerImageRes, pointsBalance, memberTier, modifier) {
        // Guarded against a zero or negative maximum, which shows an empty bar; for example, 250
        // of 1000 gives 0.25.
        LinearProgressIndicator(
            progress = { if (progressMaxValue > 0) progressValue.toFloat() / progressMaxValue else 0f },
            modifier = Modifier.fillMaxWidth(),
            color = BelvirexTheme.colors.stateColors.positive,
            trackColor = BelvirexTheme.colors.fixedColors.outline
        )
        // unitsToNextTier is formatted into the resource string as its argument.
        SecondaryText(stringResource(R.string.cards_units_to_next_tier, unitsToNextTier))
    }
}

/**
 * Shared by both overview cards: the banner, the balance and the tier, then whatever the progress
 * slot emits.
 */
@Composable
private fun RewardsOverview(
    @DrawableRes bannerImageRes: Int,
    pointsBalance: String,
    memberTier: String,
    modifier: Modifier,
    progress: @Composable ColumnScope.() -> Unit
) {
    BelvirexCard(modifier = modifier.fillMaxWidth()) {
        // The banner fills the width at 96 dp high and is cropped to fit; it has no content
        // description.
        Image(
            painter = painterResource(bannerImageRes),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .height(96.dp)
        )
        Column(
            modifier = Modifier.padding(BelvirexTheme.spacing.grid.medium),
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small)
        ) {
            // The balance arrives already formatted and is inserted into the resource text.
            Text(text = stringResource(R.string.cards_points_balance, pointsBalance), style = BelvirexTheme.typography.h1)
            SecondaryText(memberTier, BelvirexTheme.typography.mainText)
            // This runs inside the spaced column, so the bar and its caption get the same grid
            // gaps as the lines above.
            progress()
        }
    }
}
//endregion

//region Checkout
@Composable
fun CheckoutShippingCard(
    customerName: String,
    customerAddress: String,
    customerCityCountryZipCode: String,
    shippingCost: String,
    taxesCost: String,
    modifier: Modifier = Modifier
) {
    // The name and address lines sit above the divider and the cost lines below it; every value
    // arrives preformatted.
    TitledCard(title = stringResource(R.string.cards_shipping), modifier = modifier) {
        Text(text = customerName, style = BelvirexTheme.typography.mainText)
        SecondaryText(customerAddress)
        SecondaryText(customerCityCountryZipCode)
        BelvirexDSLDivider()
        SecondaryText(shippingCost)
        SecondaryText(taxesCost)
    }
}

@Composable
fun CheckoutShippingEmptyCard(onButtonClick: () -> Unit, modifier: Modifier = Modifier) {
    // Uses the same shipping title as the filled card; the button callback is passed straight to
    // the add button.
    TitledCard(title = stringResource(R.string.cards_shipping), modifier = modifier) {
        SecondaryText(stringResource(R.string.cards_no_shipping_address))
        CheckoutShippingEmptyCardAddButton(onButtonClick)
    }
}

/** The store to collect the order from; [iconTintColor] colours its check mark. */
@Composable
fun CheckoutShipToStoreCard(
    customerName: String,
    @StringRes titleText: Int,
    iconTintColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole card is clickable and has no title; titleText is a resource id that is resolved
    // here.
    TitledCard(title = null, modifier = modifier.clickable(onClick = onClick)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = null, tint = iconTintColor)
            Text(text = stringResource(titleText), style = BelvirexTheme.typography.h3)
        }
        // customerName is the only text under the icon row.
        CheckoutShipToStoreCardMainText(customerName)
    }
}

/** The chosen card, masked, or with [isNoCCSelected] the button to add one. */
@Composable
fun CheckoutPaymentCard(
    @DrawableRes ccProviderIcon: Int,
    ccLastFour: String,
    ccExpiry: String,
    isNoCCSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // With no card selected, the card itself is not clickable and only the add button calls
    // onClick; with a card selected, a tap anywhere on the card calls it.
    TitledCard(
        title = stringResource(R.string.cards_payment),
        modifier = modifier.clickable(enabled = !isNoCCSelected, onClick = onClick)
    ) {
        if (isNoCCSelected) {
            CheckoutPaymentCardAddButton(onClick)
        } else {
            CheckoutPaymentCardMaskedOption(ccProviderIcon, ccLastFour, ccExpiry)
        }
    }
}

@Composable
fun PaymentProviderCard(@DrawableRes ccProviderIcon: Int, modifier: Modifier = Modifier) {
    TitledCard(title = null, modifier = modifier) {
        PaymentProviderCardIcon(ccProviderIcon)
    }
}

@Composable
fun CheckoutSubscriptionFrequencyCard(
    deliverEveryNumOfPeriods: Int,
    deliveryPeriod: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    TitledCard(
        title = stringResource(R.string.cards_delivery_frequency),
        modifier = modifier.clickable(onClick = onClick)
    ) {
        // The count and the period are passed unchanged, for example 2 and Weeks.
        CheckoutSubscriptionFrequencyCardText(deliverEveryNumOfPeriods, deliveryPeriod)
    }
}

@Composable
fun CheckoutShippingChargeSelectionCard(
    shippingOption: String,
    shippingPrice: String,
    modifier: Modifier = Modifier
) {
    // No title: the option text and its price are stacked as the card's two children.
    TitledCard(title = null, modifier = modifier) {
        CheckoutShippingChargeSelectionLeadingText(shippingOption)
        CheckoutShippingChargeSelectionTrailingText(shippingPrice)
    }
}

/** The bundle's products, the amounts and the button that places the order. */
@Composable
fun OrderSummary(
    subtotal: String,
    shipping: String,
    taxes: String,
    totalDiscount: String,
    promoCode: String?,
    itemCount: Int,
    total: String,
    bundleItems: List<Product>,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    onProductClick: (Product) -> Unit = {}
) {
    // The count in the title is itemCount, not the size of bundleItems; the two are passed
    // separately.
    TitledCard(title = stringResource(R.string.cards_order_summary, itemCount), modifier = modifier) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small)) {
            // Items are keyed by index; each item gets the whole list with its index, and its
            // click reports that product.
            items(bundleItems.size) { index ->
                OrderSummaryProductItem(bundleItems, index) { onProductClick(bundleItems[index]) }
            }
        }
        OrderSummaryLine(stringResource(R.string.cards_subtotal), subtotal)
        OrderSummaryLine(stringResource(R.string.cards_shipping), shipping)
        OrderSummaryLine(stringResource(R.string.cards_taxes), taxes)
        // With a promo code the label includes the code, otherwise a plain discount label is used;
        // the amount is shown as given.
        OrderSummaryLine(
            promoCode?.let { stringResource(R.string.cards_discount_code, it) } ?: stringResource(R.string.cards_discount),
            totalDiscount
        )
        BelvirexDSLDivider()
        // The total reuses the line layout with the larger h3 style, below the divider.
        OrderSummaryLine(stringResource(R.string.cards_total), total, BelvirexTheme.typography.h3)
        // Placing the order only calls onButtonClick; the card computes nothing from the amounts.
        MediumButton(
            text = stringResource(R.string.cards_place_order),
            onClick = onButtonClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun OrderSummaryLine(label: String, amount: String, style: TextStyle = BelvirexTheme.typography.supportingText) {
    // SpaceBetween puts the label at the start of the full-width row and the amount at its end.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        // The label uses the secondary colour and the amount the primary one, both in the caller's
        // style.
        Text(text = label, style = style, color = BelvirexTheme.colors.textColors.secondaryText)
        Text(text = amount, style = style, color = BelvirexTheme.colors.textColors.primaryText)
    }
}

/** A saved card: its brand, last four digits and expiry. */
@Composable
fun MaskedCardOption(@DrawableRes cardProviderBranding: Int, cardCheckDigits: String, cardExpDate: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The brand image is drawn at a fixed 32 by 24 dp.
        Image(painter = painterResource(cardProviderBranding), contentDescription = null, modifier = Modifier.size(32.dp, 24.dp))
        // The digits and the expiry date are each formatted into their own resource string.
        Text(text = stringResource(R.string.cards_card_ending, cardCheckDigits), style = BelvirexTheme.typography.mainText)
        SecondaryText(stringResource(R.string.cards_card_expiry, cardExpDate))
    }
}
//endregion

//region Links
@Composable
fun LinkBlockCard(links: List<LinkItem>, onLinkClick: (LinkItem) -> Unit, modifier: Modifier = Modifier) {
    TitledCard(title = null, modifier = modifier) {
        // A LazyColumn needs a bounded height, so this card must not sit inside a parent that
        // scrolls vertically without a limit.
        LazyColumn {
            // Each link item gets the list and its index, and its click passes that link to
            // onLinkClick.
            items(links.size) { index ->
                LinkBlockCardLinkItem(links, index) { onLinkClick(links[index]) }
            }
        }
    }
}
//endregion
