/*
 * Stacks the three loyalty cards in a full-size column, centred horizontally. Each card gets fixed
 * literal data and empty callbacks, and the same placeholder drawable serves as the banner of both
 * overview cards. The object is called like a composable function through its invoke operator.
 * LoyaltyCardsSurfaceSample places it on a Surface.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.data.RewardOption
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Composable sample content for the loyalty cards, filled with fixed placeholder values so every
 * card can be rendered without live data.
 */
object LoyaltyCardsSample {
    @Composable
    operator fun invoke() {
        // spacedBy puts 16 dp of medium grid spacing only between cards, with none before the
        // first or after the last. fillMaxSize takes all the space the parent offers.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The three reward options are identical on purpose of filling the list; only the
            // count and layout matter here, so the callbacks are no-ops.
            WaysToEarnCard(
                rewardOptions = listOf(
                    RewardOption(
                        mainText = "Follow on Instagram",
                        supportingText = "Earn points when you tag us.",
                        trailingText = "+ 10 pts"
                    ),
                    RewardOption(
                        mainText = "Follow on Instagram",
                        supportingText = "Earn points when you tag us.",
                        trailingText = "+ 10 pts"
                    ),
                    RewardOption(
                        mainText = "Follow on Instagram",
                        supportingText = "Earn points when you tag us.",
                        trailingText = "+ 10 pts"
                    )
                ),
                onSeeAllClick = {},
                onRedeem = {}
            )
            // Points balance is passed as preformatted text, so grouping such as "8,950" is up to
            // the caller.
            RewardsOverviewCard(
                bannerImageRes = R.drawable.placeholder,
                pointsBalance = "8,950",
                memberTier = "Silver Tier",
            )
            // The bar card receives progress as a raw value and a maximum: 3 of 10000 gives a fill
            // of 0.0003, a nearly empty bar.
            RewardsOverviewWithBarCard(
                bannerImageRes = R.drawable.placeholder,
                pointsBalance = "8,950",
                memberTier = "Silver",
                unitsToNextTier = 2,
                progressValue = 3,
                progressMaxValue = 10000,
            )
        }
    }
}
