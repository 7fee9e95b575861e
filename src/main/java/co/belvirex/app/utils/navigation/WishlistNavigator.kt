package co.belvirex.app.utils.navigation

import android.content.Context

import co.belvirex.commonui.enums.AddressableActivities

import com.belvirex.tracker.events.WishlistHomeViewSource
import com.belvirex.tracker.events.WishlistViewSource

object WishlistNavigator {

    fun openWishlistActivity(context: Context, homeViewSource: WishlistHomeViewSource, viewSource: WishlistViewSource) {
        val intent = AddressableActivities.WISHLISTS_ACTIVITY.getIntentFor(context.packageName)
            .putExtra("homeViewSource", homeViewSource)
            .putExtra("viewSource", viewSource)
        context.startActivity(intent)
    }
}
