package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The cart's view model kept by [owner], made with its default collaborators on first use. */
internal fun createCartViewModel(owner: ViewModelStoreOwner): CartViewModel =
    ViewModelProvider(owner)[CartViewModel::class.java]
