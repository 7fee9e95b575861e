package co.belvirex.app.utils.extensions

import co.belvirex.app.R
import co.belvirex.commondomain.app.App
import co.belvirex.commonui.extensions.imageStringToRes

/**
 * Extension function to quickly grab the cart icon from BS and
 * gallery icons if any, or default.
 */
fun App.getCartIcon() = settings?.themeOptions?.cartIcon.imageStringToRes()
    ?: R.drawable.menu_icon_bag
