/*
 * Draws one tappable grid cell for the entry at index i. The cell is a card that fills the cell's
 * width. Tapping it passes the controller, the list and the index to onScreenClick. Inside, the
 * entry's icon sits above its label, and both are centered in the card.
 */
package co.belvirex.commonuicompose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController

import co.belvirex.commonuicompose.components.BelvirexCard
import co.belvirex.commonuicompose.theme.BelvirexTheme

@Composable
fun LazyGridItemScope.BelvirexPlaygroundItem(
    navController: NavController,
    dslComponents: List<PlaygroundScreen>,
    i: Int,
) {
    BelvirexCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Forwards the list and the index rather than the resolved entry, so onScreenClick
                // does the lookup and the navigation.
                onScreenClick(navController, dslComponents, i)
            },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(BelvirexTheme.spacing.margin),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // i must be a valid index into dslComponents, or the lookup throws
                // IndexOutOfBoundsException. A null contentDescription marks the icon as
                // decorative, so the label text below carries the meaning for accessibility.
                Icon(
                    painter = painterResource(dslComponents[i].icon),
                    contentDescription = null,
                )
                Text(
                    text = dslComponents[i].label,
                    textAlign = TextAlign.Center,
                )
            }
        },
    )
}
