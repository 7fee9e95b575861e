package co.belvirex.commonui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * A button drawn under a row swiped open by a SwipeHelper: an icon on a coloured field. A tap on
 * it passes the row's adapter position to its action.
 */
class SwipeButton private constructor(
    private val context: Context,
    @DrawableRes private val iconResId: Int,
    @ColorInt private val backgroundColor: Int,
    private val tintColor: ColorStateList?,
    private val action: (position: Int) -> Unit,
) {

    constructor(
        context: Context,
        @DrawableRes drawableId: Int,
        @ColorRes colorId: Int,
        clickListener: (position: Int) -> Unit,
    ) : this(context, drawableId, ContextCompat.getColor(context, colorId), null, clickListener)

    /** Themed: the header background with the icon in [tintColor], or else the primary icon colour. */
    constructor(
        context: Context,
        @DrawableRes iconResId: Int,
        colors: ThemeV2Colors,
        tintColor: ColorStateList? = null,
        action: (position: Int) -> Unit,
    ) : this(
        context,
        iconResId,
        colors.headerBackgroundColor(context),
        tintColor ?: ColorStateList.valueOf(colors.iconsPrimaryColor(context)),
        action
    )

    private var clickRegion: RectF? = null

    fun draw(canvas: Canvas, rect: RectF) {
        canvas.drawRect(rect, Paint().apply { color = backgroundColor })
        ContextCompat.getDrawable(context, iconResId)?.mutate()?.let { icon ->
            tintColor?.let { icon.setTintList(it) }
            val left = (rect.centerX() - icon.intrinsicWidth / 2f).toInt()
            val top = (rect.centerY() - icon.intrinsicHeight / 2f).toInt()
            icon.setBounds(left, top, left + icon.intrinsicWidth, top + icon.intrinsicHeight)
            icon.draw(canvas)
        }
        clickRegion = rect
    }

    /** Runs the action when (x, y) falls on this button; true when it did. */
    fun onClick(x: Float, y: Float, position: Int): Boolean {
        if (clickRegion?.contains(x, y) != true) return false
        action(position)
        return true
    }
}
