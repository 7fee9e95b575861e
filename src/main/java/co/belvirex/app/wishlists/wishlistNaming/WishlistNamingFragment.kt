/*
 * Reads wishlistId and wishlistUpdateSource from the arguments. On a button tap it renames the
 * existing list, or creates a new one, using the typed text. Success pops back to the previous
 * screen; any exception thrown inside runCatching shows an error dialog and keeps the screen open.
 */
package co.belvirex.app.wishlists.wishlistNaming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import co.belvirex.app.R as BaseR
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.wishlists.R

import com.belvirex.tracker.events.WishlistUpdateSource

import kotlinx.coroutines.launch

/**
 * Names a new wishlist (no wishlistId) or renames one (wishlists/{id}/edit); a name the repository
 * refuses shows the update error and the screen stays.
 */
class WishlistNamingFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wishlist_naming, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val wishlistId = arguments?.getString("wishlistId")
        // The as? cast keeps a missing or wrongly typed value from throwing; either case falls
        // back to wishlist_settings.
        val source = arguments?.getSerializable("wishlistUpdateSource") as? WishlistUpdateSource ?: WishlistUpdateSource.wishlist_settings
        val nameText = view.requireViewById<EditText>(R.id.listNamingEditText)
        view.requireViewById<View>(R.id.updateWishlistNameBtn).setOnClickListener {
            lifecycleScope.launch {
                runCatching {
                    // The text is read at tap time, so the latest input is used; an empty name is
                    // passed on unchanged.
                    val name = nameText.text.toString()
                    // A rename first fetches the current list and hands it to updateWishlistName;
                    // a null id takes the create branch instead.
                    wishlistId?.let { WishlistRepository.updateWishlistName(name, WishlistRepository.getWishlistByWishlistId(it), source) }
                        ?: WishlistRepository.createNewWishlist(name)
                }.onSuccess {
                    findNavController().popBackStack()
                }.onFailure {
                    DialogHelper.showErrorDialog(requireContext(), BaseR.string.common_update_wish_list_error_dialog_message)
                }
            }
        }
    }
}
