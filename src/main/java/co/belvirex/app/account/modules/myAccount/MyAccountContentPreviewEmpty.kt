/*
 * Renders MyAccountContent with both the account state and the recently-viewed state set to Empty,
 * so the screen's empty layout can be shown without any real data behind it.
 */
package co.belvirex.app.account.modules.myAccount

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController

import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedUIState

@Composable
fun MyAccountContentPreviewEmpty() {
    // Each callback ignores its two arguments and the nav controller is freshly remembered, so
    // taps do nothing. A 2:3 aspect-ratio modifier with Fit scaling is passed as
    // aspectRatioAndScale.
    MyAccountContent(
        context = LocalContext.current,
        navController = rememberNavController(),
        myAccountUIState = MyAccountUIState.Empty,
        recentlyViewedUIState = RecentlyViewedUIState.Empty,
        onAccountOptionClicked = { _, _ -> },
        onRecentlyViewedProductClicked = { _, _ -> },
        onDeleteAccountClicked = { _, _ -> },
        aspectRatioAndScale = Pair(Modifier.aspectRatio(2f/3f), ContentScale.Fit),
    )
}
