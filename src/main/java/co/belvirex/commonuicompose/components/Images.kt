/*
 * Displays network and bundled images in Compose. Two wrappers hand a url to Glide's GlideImage
 * and show the bundled placeholder drawable while it loads and after a failure. They differ only
 * in scaling: Fit keeps the whole image, while Crop fills the bounds. LoadableImage picks either a
 * url or a bundled drawable name and leaves the drawing to the caller's two lambdas.
 */
package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import co.belvirex.commonuicompose.R
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

/** A small image from the network shown whole, e.g. an app icon; the placeholder while it loads. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BelvirexImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null
) {
    // Fit scales the whole image into the bounds, leaving empty bands when the aspect ratios
    // differ.
    GlideImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = ContentScale.Fit,
        loading = placeholder(R.drawable.placeholder),
        failure = placeholder(R.drawable.placeholder)
    )
}

/** A picture from the network that fills its bounds; the placeholder while it loads or fails. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BelvirexNetworkImage(
    imageUrl: String,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    // Crop fills the bounds and cuts off whatever overflows them.
    GlideImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = ContentScale.Crop,
        loading = placeholder(R.drawable.placeholder),
        failure = placeholder(R.drawable.placeholder)
    )
}

/**
 * Shows an image the app config names either by a bundled drawable name ("menu-icon-account",
 * when [forceDrawable]) through [contentDrawable], or by a url through [contentLoadable], which
 * gets the placeholder to show on failure. A drawable name the app lacks shows the placeholder.
 */
@Composable
fun LoadableImage(
    modifier: Modifier?,
    drawableUrl: String?,
    forceDrawable: Boolean,
    contentDrawable: @Composable (Int) -> Unit,
    contentLoadable: @Composable (String, Int) -> Unit,
    @DrawableRes placeHolder: Int = R.drawable.placeholder
) {
    val context = LocalContext.current
    Box(modifier = modifier ?: Modifier) {
        // The url path is taken only when forceDrawable is false and drawableUrl is present; with
        // forceDrawable true the string is always treated as a drawable name.
        if (!forceDrawable && drawableUrl != null) {
            contentLoadable(drawableUrl, placeHolder)
        } else {
            val drawable = drawableUrl?.let {
                // Resource names cannot hold hyphens, so "menu-icon-account" is looked up as
                // "menu_icon_account". getIdentifier returns 0 when the app has no drawable of
                // that name.
                context.resources.getIdentifier(it.replace('-', '_'), "drawable", context.packageName)
            }
            // A 0 id and a null drawableUrl both fall back to placeHolder, so contentDrawable
            // never gets the failed lookup.
            contentDrawable(drawable?.takeIf { it != 0 } ?: placeHolder)
        }
    }
}
