/*
 * Sets up the toolbar with an up button, then loads the wishlist navigation graph into the nav
 * host. With multi-wishlist support the graph keeps its own start destination. Otherwise the start
 * moves to the favourites screen, and the selected wishlist's id is passed as that screen's
 * argument.
 */
package co.belvirex.app.wishlists

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import co.belvirex.app.R as BaseR
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository

import kotlinx.coroutines.launch

/**
 * The host of the wishlist graph (nav_graph_wishlist) that WishlistNavigator opens: the lists, or
 * with the one-list integration that list's favourites.
 */
class WishlistsActivity : BaseToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wishlists)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The cast assumes wishlistNavHost holds a NavHostFragment; any other fragment there
        // throws ClassCastException.
        val navController = (supportFragmentManager.findFragmentById(R.id.wishlistNavHost) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(BaseR.xml.nav_graph_wishlist)
        if (WishlistRepository.supportsMultiWishlist) {
            navController.graph = graph
        } else lifecycleScope.launch {
            graph.setStartDestination(R.id.favoritesFragment)
            // The key wishlistId matches the one FavoritesFragmentArgs.fromBundle requires, so the
            // favourites screen can read it.
            navController.setGraph(graph, bundleOf("wishlistId" to WishlistRepository.getSelectedWishlist().listId))
        }
    }
}
