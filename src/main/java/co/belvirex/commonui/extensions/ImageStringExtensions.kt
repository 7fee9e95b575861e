/*
 * Resolves names to drawable ids by reflection on R.drawable's static fields, one field lookup per
 * call.
 */
package co.belvirex.commonui.extensions

import androidx.annotation.DrawableRes
import co.belvirex.commonui.R

/**
 * The drawable an image name from the app config stands for, e.g. "menu-icon-bag" is
 * R.drawable.menu_icon_bag; null when no drawable has that name.
 */
@DrawableRes
fun String?.imageStringToRes(): Int? {
    if (isNullOrBlank()) return null
    return try {
        // getInt(null) works because the fields are static. Only NoSuchFieldException is caught,
        // so other reflection failures propagate.
        R.drawable::class.java.getField(replace('-', '_')).getInt(null)
    } catch (e: NoSuchFieldException) {
        null
    }
}
