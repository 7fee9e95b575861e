package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/** The cart's view model kept by [owner], made with its default collaborators on first use. */
internal fun createCartViewModel(owner: ViewModelStoreOwner): CartViewModel =
    ViewModelProvider(owner)[CartViewModel::class.java]

internal val CartFragment.themeV2Colors: ThemeV2Colors
    get() = BelvirexBaseApplication.instance.themesComponent.themeV2Colors
