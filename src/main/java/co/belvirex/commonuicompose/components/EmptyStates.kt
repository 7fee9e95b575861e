/*
 * Shows two full-screen placeholders, each centered in a column that fills the space it is given:
 * an empty state with a tinted icon, a header and secondary body text, and a loading state with a
 * spinner. Both take their colors, spacing and typography from BelvirexTheme, so the previews at
 * the end wrap each one in that theme.
 */
package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Every argument has a default, and contentDescriptionRes defaults to the same string as bodyRes,
 * so the icon is described with the body text unless the caller passes another string.
 */
@Composable
fun EmptyStateStandard(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_fav_remove,
    @StringRes contentDescriptionRes: Int = R.string.empty_states_standard_body,
    @StringRes headerRes: Int = R.string.empty_states_standard_header,
    @StringRes bodyRes: Int = R.string.empty_states_standard_body
) {
    // The caller's modifier comes first and fillMaxSize is appended, so the icon and texts are
    // centered within whatever space that modifier leaves.
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = stringResource(contentDescriptionRes),
            tint = BelvirexTheme.colors.fixedColors.secondaryIcon
        )

        // The gaps are uneven: extraSmall between icon and header, medium between header and body.
        Spacer(modifier = Modifier.height(BelvirexTheme.spacing.grid.extraSmall))

        Text(
            text = stringResource(id = headerRes),
            style = BelvirexTheme.typography.h2
        )

        Spacer(modifier = Modifier.height(BelvirexTheme.spacing.grid.medium))

        Text(
            text = stringResource(id = bodyRes),
            style = BelvirexTheme.typography.mainText,
            color = BelvirexTheme.colors.textColors.secondaryText
        )
    }
}

@Composable
fun LoadingStateStandard(
    modifier: Modifier = Modifier
) {
    // The transparent background lets whatever sits behind the spinner show through.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            color = BelvirexTheme.colors.themeColors.accentColor
        )
    }
}

/**
 * Wraps the content in BelvirexTheme because the empty state reads its colors, spacing and
 * typography from it.
 */
@Composable
fun EmptyStatesPreview() {
    BelvirexTheme {
        EmptyStateStandard()
    }
}

/**
 * Wraps the spinner in BelvirexTheme because it reads its accent color from the theme.
 */
@Composable
fun LoadingStateStandardPreview() {
    BelvirexTheme {
        LoadingStateStandard()
    }
}
