/*
 * Styles itself entirely in init with the bounded background drawable, the button text colour list
 * and no forced capitals, each replacing what the layout's style gave. The tint is added only when
 * the configuration has a primary colour.
 */
package co.belvirex.app.utils.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import co.belvirex.app.R
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.global.BelvirexConfiguration

/**
 * Button filled with the merchant's primary colour (grey while disabled), with a ripple bounded
 * to its shape.
 */
class ThemedBoundedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        background = ContextCompat.getDrawable(context, R.drawable.bg_themed_bounded_button)
        setTextColor(ContextCompat.getColorStateList(context, R.color.commonui_button_text))
        isAllCaps = false
        BelvirexConfiguration.merchantThemePrimary?.getAsColor()?.let {
            // Order matters because a state list takes the first matching entry. The not-enabled
            // entry comes first and the empty catch-all last; reversed, the primary colour would
            // show even when the button is disabled.
            backgroundTintList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(ContextCompat.getColor(context, R.color.commonui_button_disabled), it)
            )
        }
    }
}
