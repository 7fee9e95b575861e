package co.belvirex.app.wishlists.editFavorite

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import co.belvirex.app.R
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.datamodel.helpers.RawIdHelper
import kotlinx.coroutines.launch

/**
 * Lets the user pick another variant of a wish item's product; the wish item is updated in its list
 * and the listener gets the product with the new variant.
 */
class EditFavoriteItemDialogFragment : DialogFragment() {

    private lateinit var product: ProductWithVariantId
    private lateinit var wishlistId: String
    private var updateListener: ((ProductWithVariantId) -> Unit)? = null
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance hands in the product and listener, which are not saved, so a dialog the
        // system restores has nothing to show: it makes no dialog and is closed.
        if (savedInstanceState != null) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val variants = product.product.variants?.edges.orEmpty().map { it.node }
        val selected = variants.indexOfFirst { RawIdHelper.rawId(it) == product.variantId }
        return AlertDialog.Builder(requireContext())
            .setTitle(product.product.title)
            .setSingleChoiceItems(variants.map { it.title }.toTypedArray(), selected) { _, which ->
                updateVariant(RawIdHelper.rawId(variants[which]))
            }
            .setNegativeButton(R.string.common_cancel, null)
            .create()
    }

    private fun updateVariant(newVariantId: String) {
        val context = requireContext()
        lifecycleScope.launch {
            try {
                wishlistRepository.updateWishItemInWishlist(wishlistId, product.product, newVariantId, product.variantId)
                updateListener?.invoke(ProductWithVariantId(product.product, newVariantId))
            } catch (e: Exception) {
                DialogHelper.showErrorDialog(context, R.string.common_update_wish_list_error_dialog_message)
            }
            dismiss()
        }
    }

    companion object {
        fun newInstance(
            product: ProductWithVariantId,
            wishlistId: String,
            updateListener: (ProductWithVariantId) -> Unit
        ) = EditFavoriteItemDialogFragment().also {
            it.product = product
            it.wishlistId = wishlistId
            it.updateListener = updateListener
        }
    }
}
