/*
 * Applies a ConstraintLayout dimension ratio to a view.
 */
package co.belvirex.app.utils.extensions

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.utilities.extensions.kotlin.orFalse

/**
 * Sizes a view in a ConstraintLayout by a ratio: square when the theme asks for square images,
 * else 3:4.
 */
fun View.setConstraintAspectRatio(
    ratio: String = if (BelvirexConfiguration.themeOptions?.squareImages.orFalse()) "H,1:1" else "H,3:4"
) {
    (layoutParams as? ConstraintLayout.LayoutParams)?.let {
        it.dimensionRatio = ratio
        // Reassigning the params requests a new layout so the ratio takes effect. Views whose
        // parent is not a ConstraintLayout are left unchanged.
        layoutParams = it
    }
}
