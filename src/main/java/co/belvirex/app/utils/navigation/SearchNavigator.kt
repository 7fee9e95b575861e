/*
 * Opens photo-search results with the photo data and an optional source, sliding the screen in
 * from the bottom.
 */
package co.belvirex.app.utils.navigation

import android.app.Activity
import co.belvirex.app.R
import co.belvirex.app.utils.sealeds.PhotoSearchData
import co.belvirex.commonui.enums.AddressableActivities
import com.belvirex.tracker.events.ProductViewSource

object SearchNavigator {

    fun openPhotoSearchResults(
        activity: Activity,
        photoSearchData: PhotoSearchData,
        source: ProductViewSource?
    ) {
        val intent = AddressableActivities.PHOTO_SEARCH_RESULTS_ACTIVITY
            .getIntentFor(activity.packageName)
        intent.putExtra("photoSearchData", photoSearchData)
        intent.putExtra("source", source)
        activity.startActivity(intent)
        // This runs right after startActivity so the slide animations apply to that transition
        // instead of the default one.
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }
}
