/*
 * Converts between dp and pixels by the context's display density: at density 2.0, 16 dp is 32 px
 * and 32 px is 16 dp.
 */
package co.belvirex.commonandroid.helpers

import android.content.Context

object DimensionHelper {
    /** [dp] in pixels at the context's display density. */
    fun convertDpToPixel(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density

    /** [px] in dp at the context's display density. */
    fun convertPixelToDp(px: Float, context: Context): Float = px / context.resources.displayMetrics.density
}
