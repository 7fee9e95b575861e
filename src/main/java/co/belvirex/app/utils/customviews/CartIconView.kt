/*
 * Builds its content in code rather than from a layout: an icon that fills the frame and a
 * fixed-size badge pinned to the top end corner. Each is tinted from the configuration when it
 * supplies a colour. Callers push the cart's count through updateProductsCount, and the view keeps
 * no count of its own.
 */
package co.belvirex.app.utils.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import co.belvirex.app.R
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.global.BelvirexConfiguration

/**
 * The cart icon of a title bar, with a badge that shows how many products the cart holds.
 */
class CartIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context).apply {
        setImageResource(R.drawable.ic_cart_icon_view)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Tinted only when the configuration gives an icon colour that getAsColor converts;
        // otherwise the drawable keeps its own colours.
        BelvirexConfiguration.merchantThemeIcon?.getAsColor()?.let {
            imageTintList = ColorStateList.valueOf(it)
        }
    }

    /** The badge with the count; hidden while the cart is empty. */
    private val badgeView = TextView(context).apply {
        setBackgroundResource(R.drawable.bg_cart_icon_badge)
        BelvirexConfiguration.merchantThemeAccent?.getAsColor()?.let {
            backgroundTintList = ColorStateList.valueOf(it)
        }
        setTextColor(context.getColor(android.R.color.white))
        textSize = BADGE_TEXT_SIZE_SP
        gravity = Gravity.CENTER
        setVisible(false)
    }

    init {
        contentDescription = context.getString(R.string.commonui_cart)
        isClickable = true
        addView(iconView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Converts the dp size to pixels; for example, 18 dp at density 3.0 gives 54 px, and toInt
        // drops any fraction.
        val badgeSize = (BADGE_SIZE_DP * resources.displayMetrics.density).toInt()
        addView(badgeView, LayoutParams(badgeSize, badgeSize, Gravity.TOP or Gravity.END))
    }

    fun updateProductsCount(count: Int) {
        badgeView.text = count.toString()
        // A count of zero or less hides the badge, though its text is still set.
        badgeView.setVisible(count > 0)
    }

    private companion object {
        const val BADGE_SIZE_DP = 18
        const val BADGE_TEXT_SIZE_SP = 10f
    }
}
