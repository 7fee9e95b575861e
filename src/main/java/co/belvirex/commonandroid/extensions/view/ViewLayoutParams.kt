/*
 * Sizes a view from the pixel width of the default display. Each function reads DisplayMetrics
 * through the WindowManager, derives a size, and assigns layoutParams back, which makes the view
 * lay out again. Some functions build new params for a specific parent type, so any earlier
 * margins or gravity are replaced. Others change the params the view already has.
 */
package co.belvirex.commonandroid.extensions.view

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import co.belvirex.commonandroid.helpers.DimensionHelper

/**
 * Full screen width, with the height set to width divided by multiplier: 1080 px and multiplier
 * 1.5 give a height of 720.
 */
fun View.setMultiplier(multiplier: Float) {
    val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)

    val width = outMetrics.widthPixels
    val height = (width / multiplier).toInt()
    val params = layoutParams

    params.width = width
    params.height = height

    layoutParams = params
}

fun View.setWidthPercentage(widthPercentage: Int) {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val metrics = DisplayMetrics()
    display.getMetrics(metrics)
    // Multiplies before dividing so that integer math keeps precision: 1080 * 25 / 100 = 270.
    val width = metrics.widthPixels * widthPercentage / 100
    // New Toolbar params that wrap the content height, centred by gravity.
    val params = Toolbar.LayoutParams(width, Toolbar.LayoutParams.WRAP_CONTENT)
    params.gravity = Gravity.CENTER
    layoutParams = params
}

/**
 * @param constraintPercentage e.g. use 0 to 100 for 0%, 100% specifically, the percentage to set width for the view
 */
fun View.setConstraintPercentage(constraintPercentage: Int) {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val metrics = DisplayMetrics()
    display.getMetrics(metrics)
    val width = metrics.widthPixels * constraintPercentage / 100
    // Needs the view's existing params to be RelativeLayout.LayoutParams, or the cast throws.
    val params = layoutParams as RelativeLayout.LayoutParams
    params.width = width
    layoutParams = params
}

/**
 * Set the view to be half of the screen's width - padding
 *
 * @param padding padding in dp, default with 4dp
 */
fun View.setWidthAsHalf(padding: Float = 4f) {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val metrics = DisplayMetrics()
    val paddingPx = DimensionHelper.convertDpToPixel(padding, context)
    windowManager.defaultDisplay.getMetrics(metrics)
    // Half the width minus the padding in pixels, truncated: 1080 px with 11 px of padding gives
    // 529.
    val width = ((metrics.widthPixels / 2) - paddingPx).toInt()
    val params = ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    layoutParams = params
}

/**
 * Gets the device screen width, for usage in View's.
 */
val View.screenWidth: Int
    get() {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }
