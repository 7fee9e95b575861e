/*
 * Chooses how product images are sized in Compose from the theme's squareImages option, returning
 * the modifier and the content scale together so both are applied as a pair.
 */
package co.belvirex.app.utils.helpers

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.utilities.extensions.kotlin.orFalse

object ThemesHelper {
    /**
     * The shape of product images in the theme: square images are shown whole, others at 2:3 and
     * cropped to fill, as ImageView.setImageScale does for views.
     */
    fun configureAspectRatioAndScale(): Pair<Modifier, ContentScale> =
        if (BelvirexConfiguration.themeOptions?.squareImages.orFalse()) {
            Pair(Modifier.aspectRatio(1f), ContentScale.Fit)
        } else {
            // 2 / 3f is width over height, so an image 200 wide is drawn 300 tall.
            Pair(Modifier.aspectRatio(2 / 3f), ContentScale.Crop)
        }
}
