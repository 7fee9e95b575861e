package co.belvirex.commonui.enums

import androidx.fragment.app.DialogFragment

/**
 * Enum to define all addressable dialog fragments with their class name relative to the app package
 */
enum class AddressableDialogs(private val className: String) {

    WISHLIST_SELECTOR_DIALOG(".wishlists.wishlistSelectorDialog.WishlistSelectorDialog"),
    WISHLIST_SELECTOR_REMOVE_DIALOG(".wishlists.wishlistSelectorRemoveDialog.WishlistSelectorRemoveDialog"),
    WISHLIST_SELECTOR_VARIANT_DIALOG(".wishlists.wishlistSelectorVariantDialog.WishlistSelectorVariantDialog");

    fun getDialogFragment(): DialogFragment {
        // The class is resolved by reflection under a fixed package, so a renamed dialog fails at
        // runtime with ClassNotFoundException. It also needs a public no-argument constructor and
        // must extend DialogFragment, or the cast fails.
        val clazz = Class.forName("co.belvirex.app$className")
        return clazz.newInstance() as DialogFragment
    }
}
