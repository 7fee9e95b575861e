/*
 * Renders one account menu option as a text view with compound drawables.
 */
package co.belvirex.app.account.utils.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import co.belvirex.app.account.R
import co.belvirex.commondomain.pokos.themes.NavItemConfig

/**
 * An account menu row: the option's icon at the start, its title, and a chevron at the end. It
 * takes no clicks itself, so the row around it gets them.
 */
class NavItemIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * A null icon becomes resource 0, which sets no start drawable. The relative variant places
     * start and end by layout direction, so the chevron moves to the left in right-to-left
     * layouts.
     */
    fun setup(navItemIcon: NavItemConfig.NavItemIcon) {
        text = navItemIcon.title
        setCompoundDrawablesRelativeWithIntrinsicBounds(navItemIcon.icon ?: 0, 0, R.drawable.ic_chevron_right, 0)
    }
}
