/*
 * Renders MyAccountContent with the account state and the recently-viewed state both set to Error,
 * so the screen's error layout can be shown without any failing request behind it.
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
fun MyAccountContentPreviewError() {
    // All three click handlers are no-ops and nothing else changes from the Empty variant except
    // the two Error states, so any difference on screen comes only from those states.
    MyAccountContent(
        context = LocalContext.current,
        navController = rememberNavController(),
        myAccountUIState = MyAccountUIState.Error,
        recentlyViewedUIState = RecentlyViewedUIState.Error,
        onAccountOptionClicked = { _, _ -> },
        onRecentlyViewedProductClicked = { _, _ -> },
        onDeleteAccountClicked = { _, _ -> },
        aspectRatioAndScale = Pair(Modifier.aspectRatio(2f/3f), ContentScale.Fit),
    )
}
