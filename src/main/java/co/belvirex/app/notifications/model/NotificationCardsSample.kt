/*
 * Builds preview content that stacks two NotificationCard calls in a column. The first card has a
 * trailing image and the second has none, both built from the sample icon and image lambdas and
 * fixed texts. Both click handlers are empty lambdas, so tapping either card in the preview does
 * nothing.
 */
package co.belvirex.app.notifications.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Two sample cards stacked with medium grid spacing, centered horizontally, for comparing the
 * layouts with and without an image.
 */
internal object NotificationCardsSample {
    /**
     * The gap between the cards is the theme's medium grid step rather than a fixed dp, so it
     * changes with the theme. Horizontal centering only matters when a card is narrower than the
     * column.
     */
    internal val content: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only this card passes the named image argument, so the preview shows one card with
            // an image and one without.
            NotificationCard(
                NotificationCardSampleIcon.content,
                "SAMPLE STORE",
                "June 23, 2019",
                "New Black Dress! 🚨",
                "It’s finally back! Go get it now before it sells out! You know you want it!",
                {},
                trailingImage = NotificationCardSampleImage.content
            )
            // Text-only card; the longer body text previews how wrapping behaves when no image is
            // present.
            NotificationCard(
                NotificationCardSampleSecondIcon.content,
                "SAMPLE STORE",
                "June 23, 2019",
                "Have a great weekend 🔥",
                "Get out with your best Sample Store this weekend lorem ipsum dolor sit amet, contetur adipisicing elit!",
                {}
            )
        }
    }
}
