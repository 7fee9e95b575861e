/*
 * Wraps the containers the screens build on, so that each takes its background, content colour,
 * shape and border from BelvirexTheme rather than from library defaults. These are a Surface, an
 * outlined Card, a Scaffold and a translucent loading overlay. Surface and Card come from Material
 * 3, while the Scaffold and its state come from Material 2.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.theme.BelvirexTheme

/** The screen background; text inside it takes the primary text colour. */
@Composable
fun BelvirexSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        color = BelvirexTheme.colors.fixedColors.mainBackground,
        contentColor = BelvirexTheme.colors.textColors.primaryText,
        content = content
    )
}

/** An outlined card; its content is laid out in a column. */
@Composable
fun BelvirexCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Container and content colours are set explicitly, so the card matches the screen background
    // instead of Material's default card container colour. The 1 dp border uses the outline
    // colour.
    Card(
        modifier = modifier,
        shape = BelvirexTheme.shapes.card,
        colors = CardDefaults.cardColors(
            containerColor = BelvirexTheme.colors.fixedColors.mainBackground,
            contentColor = BelvirexTheme.colors.textColors.primaryText
        ),
        border = BorderStroke(1.dp, BelvirexTheme.colors.fixedColors.outline)
    ) {
        BelvirexCardContent(content, this)()
    }
}

@Composable
fun BelvirexScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // This Material 2 Scaffold reads Material 2 theme colours, which BelvirexTheme does not set,
    // so its background and content colours must be passed here. scaffoldState defaults to one
    // remembered in this composition; pass your own to drive its snackbar or drawer from outside.
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = topBar,
        bottomBar = bottomBar,
        backgroundColor = BelvirexTheme.colors.fixedColors.mainBackground,
        contentColor = BelvirexTheme.colors.textColors.primaryText,
        content = content
    )
}

/** A spinner over a veil that covers the screen while it loads. */
@Composable
fun FullScreenLoading(modifier: Modifier = Modifier) {
    // The main background at 70 % opacity lets the screen beneath stay faintly visible.
    // fillMaxSize follows the caller's modifier, so the veil always fills the space it is given.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(BelvirexTheme.colors.fixedColors.mainBackground.copy(alpha = 0.7f)),
        contentAlignment = Alignment.Center
    ) {
        // The indeterminate spinner takes the palette's loading state colour.
        CircularProgressIndicator(color = BelvirexTheme.colors.fixedColors.loading)
    }
}
