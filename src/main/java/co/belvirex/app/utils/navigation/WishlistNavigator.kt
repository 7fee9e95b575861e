/*
 * Opens the wishlist screen, and adds items to or removes them from wishlists through
 * WishlistRepository. Adding and removing each run in a fresh MainScope coroutine, so they run on
 * the main thread, outlive the calling screen and cannot be cancelled by it. runCatching swallows
 * failures, and the callbacks run only after success. A product added with no variant is given its
 * first variant's raw id, or an empty id when it has no variants.
 */
package co.belvirex.app.utils.navigation

import android.content.Context

import androidx.fragment.app.FragmentManager

import co.belvirex.app.utils.extensions.shopify.variantsRawIds
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter

import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.datamodel.helpers.RawIdHelper

import com.belvirex.tracker.events.WishlistHomeViewSource
import com.belvirex.tracker.events.WishlistViewSource

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object WishlistNavigator {

    /**
     * Both tracking sources are put as extras so the wishlist screen can report how it was
     * reached.
     */
    fun openWishlistActivity(context: Context, homeViewSource: WishlistHomeViewSource, viewSource: WishlistViewSource) {
        val intent = AddressableActivities.WISHLISTS_ACTIVITY.getIntentFor(context.packageName)
            .putExtra("homeViewSource", homeViewSource)
            .putExtra("viewSource", viewSource)
        context.startActivity(intent)
    }

    /**
     * Adds the item of [parameter] to a wishlist. The wishlist selector sheet is not part of this
     * app, so the item goes to the selected wishlist; [onItemSelected] runs once it is added.
     */
    fun openAddToWishlistDialog(fragmentManager: FragmentManager, parameter: AddToWishlistParameter, onItemSelected: () -> Unit) {
        MainScope().launch {
            runCatching {
                // The item always goes to the selected wishlist. A missing variant id or cart
                // checkout id is sent as an empty string.
                WishlistRepository.addItemToWishlistWithId(
                    wishlistId = WishlistRepository.getSelectedWishlist().listId,
                    variantRawId = parameter.variantId.orEmpty(),
                    product = parameter.product,
                    wishlistAddType = parameter.addType,
                    collectionRawId = parameter.collectionId,
                    collectionTitle = parameter.collectionTitle,
                    wishlistUpdateSource = parameter.action,
                    wishlistUpdateSourceId = parameter.cartCheckoutId.orEmpty()
                )
            }.onSuccess { onItemSelected() }
        }
    }

    /**
     * Adds a product with no variant chosen to a wishlist. The variant picker is not part of this
     * app, so the product's first variant is added.
     */
    fun openAddToWishlistVariantDialog(fragmentManager: FragmentManager, parameter: AddToWishlistParameter, onItemSelected: () -> Unit) =
        openAddToWishlistDialog(
            fragmentManager,
            parameter.copy(variantId = parameter.variantId ?: parameter.product.variantsRawIds(RawIdHelper).firstOrNull()),
            onItemSelected
        )

    /**
     * Takes the item of [parameter] off every wishlist that holds it (the selector sheet is not
     * part of this app); [onItemRemoved] runs once it is removed.
     */
    fun openRemoveFromWishlistDialog(fragmentManager: FragmentManager, parameter: RemoveFromWishlistParameter, onItemRemoved: () -> Unit) {
        MainScope().launch {
            runCatching {
                // Removes the variant from each wishlist that holds it, in turn. A failure on one
                // wishlist stops the rest, and when no wishlist matches, onItemRemoved still runs.
                WishlistRepository.getWishlistsForProduct(variantId = parameter.variantId).forEach { wishlist ->
                    WishlistRepository.removeVariantFromWishlist(
                        wishlistId = wishlist.listId,
                        variantIdToRemove = parameter.variantId.orEmpty(),
                        product = parameter.product,
                        wishlistUpdateSource = parameter.source,
                        wishlistUpdateSourceId = parameter.cartCheckoutId.orEmpty()
                    )
                }
            }.onSuccess { onItemRemoved() }
        }
    }
}
