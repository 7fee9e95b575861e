/*
 * Builds the navigation action from the favourites screen to the naming screen. It packs the
 * wishlist id and the update source into the Bundle that WishlistNamingFragment reads back under
 * the same keys.
 */
package co.belvirex.app.wishlists.favorites

import android.os.Bundle
import androidx.navigation.NavDirections
import co.belvirex.app.wishlists.R
import com.belvirex.tracker.events.WishlistUpdateSource

/**
 * The actions of nav_graph_wishlist's favoritesFragment, in the form Safe Args generates.
 */
class FavoritesFragmentDirections private constructor() {

    private data class ActionWishlistNaming(
        val wishlistId: String,
        val wishlistUpdateSource: WishlistUpdateSource,
    ) : NavDirections {
        override val actionId: Int = R.id.action_wishlist_naming

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("wishlistId", wishlistId)
                // The source enum goes in as a Serializable, so the reading side has to use
                // getSerializable and cast the result.
                putSerializable("wishlistUpdateSource", wishlistUpdateSource)
            }
    }

    companion object {
        fun actionWishlistNaming(wishlistId: String, wishlistUpdateSource: WishlistUpdateSource): NavDirections =
            ActionWishlistNaming(wishlistId, wishlistUpdateSource)
    }
}
