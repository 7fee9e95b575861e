/*
 * Carries favoritesFragment's arguments and rebuilds them from a Bundle. wishlistId is required,
 * while deletable, view source and source id fall back to their defaults when absent. deletable
 * may arrive as a boolean or as text; its text gives true only when it reads true, ignoring case,
 * so any other present value gives false.
 */
package co.belvirex.app.wishlists.favorites

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belvirex.tracker.events.WishlistViewSource

/**
 * The arguments of nav_graph_wishlist's favoritesFragment, in the form Safe Args generates.
 */
data class FavoritesFragmentArgs(
    val wishlistId: String,
    val deletable: Boolean = true,
    val wishlistViewSource: WishlistViewSource = WishlistViewSource.navigation,
    val sourceId: String = "",
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoritesFragmentArgs {
            // The class loader is set first so the bundle can read the serializable view source.
            bundle.classLoader = FavoritesFragmentArgs::class.java.classLoader
            // A missing or null wishlistId throws IllegalArgumentException, since it is the one
            // argument with no default.
            val wishlistId = bundle.getString("wishlistId")
                ?: throw IllegalArgumentException("Required argument \"wishlistId\" is missing and does not have an android:defaultValue")
            // The route "wishlists/{wishlistId}?deletable={deletable}" gives deletable as a string.
            val deletable = if (bundle.containsKey("deletable")) bundle.get("deletable").toString().toBoolean() else true
            // A value of another type, or none at all, gives the navigation source instead of
            // failing.
            val wishlistViewSource = bundle.getSerializable("wishlistViewSource") as? WishlistViewSource
                ?: WishlistViewSource.navigation
            // A missing or null sourceId becomes the default, the same as the constructor's.
            val sourceId = bundle.getString("sourceId") ?: ""
            return FavoritesFragmentArgs(wishlistId, deletable, wishlistViewSource, sourceId)
        }
    }
}
