/*
 * Lists every cached wishlist and leads to the detail, create and rename screens. The list is
 * rebuilt in onResume, so coming back from the naming screen shows fresh names and counts.
 * navigate picks either a route string or an action id with a bundle, depending on the nav
 * controller, so every destination is given in both forms. A list's popup menu either opens the
 * rename screen or deletes the list and rebuilds the adapter.
 */
package co.belvirex.app.wishlists.wishlistSelection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.R as BaseR
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.wishlists.R
import co.belvirex.commonandroid.extensions.navigation.navigateByRoute
import co.belvirex.datamodel.models.wishlist.Wishlist

import com.belvirex.tracker.events.WishlistUpdateSource

import kotlinx.coroutines.launch

/**
 * The shopper's wishlists with their item counts (route "wishlists", the wishlist graph's start):
 * a list opens its favourites; the create button and a list's menu open the naming screen.
 */
class WishlistSelectionFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wishlist_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.createWishlistBtn).setOnClickListener {
            // A null id makes the naming screen create a new list.
            navigate(R.id.action_wishlist_create, "wishlists/create", null)
        }
    }

    override fun onResume() {
        super.onResume()
        baseActivity?.supportActionBar?.title = getString(BaseR.string.wishlist_default_name)
        // Reloaded on every resume instead of once in onViewCreated, so changes made on other
        // screens show up.
        lifecycleScope.launch { showWishlists() }
    }

    private suspend fun showWishlists() {
        // Rows follow the order of the cache map's values.
        val wishlists = WishlistRepository.getWishlistCache().values.toList()
        // If the view was destroyed before the cache returned, view is null and no adapter is set.
        view?.requireViewById<RecyclerView>(R.id.wishlistSelectionRecyclerView)?.adapter = WishlistsAdapter(wishlists)
    }

    /** The route form in the main graph, the action form in the wishlist graph. */
    private fun navigate(actionId: Int, route: String, wishlistId: String?) {
        val navController = findNavController()
        if (navController.navigateByRoute()) {
            navController.navigate(route)
        } else {
            // These bundle keys match the ones WishlistNamingFragment reads.
            navController.navigate(actionId, bundleOf("wishlistId" to wishlistId, "wishlistUpdateSource" to WishlistUpdateSource.wishlist_settings))
        }
    }

    private fun showMenu(anchor: View, wishlist: Wishlist) = PopupMenu(requireContext(), anchor).apply {
        inflate(R.menu.menu_wishlist_item)
        setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.favoriteEditName) {
                navigate(R.id.action_wishlist_edit, "wishlists/${wishlist.listId}/edit", wishlist.listId)
            } else lifecycleScope.launch {
                // runCatching swallows a failed delete; the list is rebuilt either way, so after a
                // failure the row simply stays.
                runCatching { WishlistRepository.deleteWishlist(wishlistId = wishlist.listId, wishlistUpdateSource = WishlistUpdateSource.wishlist_settings) }
                showWishlists()
            }
            // Returning true marks the click as handled for both menu entries.
            true
        }
        show()
    }

    private inner class WishlistsAdapter(private val wishlists: List<Wishlist>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = wishlists.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wishlist_selection, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView) {
            val wishlist = wishlists[position]
            requireViewById<TextView>(R.id.wishlist_selection_wishlist_title).text = wishlist.name
            requireViewById<TextView>(R.id.wishlist_selection_item_count).text =
                resources.getQuantityString(BaseR.plurals.common_plurals_items_count, wishlist.items.size, wishlist.items.size)
            requireViewById<View>(R.id.wishlist_options_btn).setOnClickListener { showMenu(it, wishlist) }
            setOnClickListener {
                // Selection runs in its own coroutine while navigation happens at once, so the
                // detail screen may open before the selection finishes.
                lifecycleScope.launch { WishlistRepository.setSelectedWishlist(wishlist) }
                navigate(R.id.action_wishlist_details, "wishlists/${wishlist.listId}", wishlist.listId)
            }
        }
    }
}
