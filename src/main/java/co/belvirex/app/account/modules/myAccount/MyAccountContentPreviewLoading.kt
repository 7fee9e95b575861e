/*
 * Renders MyAccountContent with the account state and the recently-viewed state both set to
 * Loading, so the screen's in-progress layout can be shown without waiting on any data.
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
fun MyAccountContentPreviewLoading() {
    // Click handlers discard their arguments, and the 2:3 Fit image settings match the Empty and
    // Error variants, so the three renderings differ only in the states passed.
    MyAccountContent(
        context = LocalContext.current,
        navController = rememberNavController(),
        myAccountUIState = MyAccountUIState.Loading,
        recentlyViewedUIState = RecentlyViewedUIState.Loading,
        onAccountOptionClicked = { _, _ -> },
        onRecentlyViewedProductClicked = { _, _ -> },
        onDeleteAccountClicked = { _, _ -> },
        aspectRatioAndScale = Pair(Modifier.aspectRatio(2f/3f), ContentScale.Fit),
    )
}
