/*
 * Glide extensions for picture-drawable requests. One sets the placeholder and error images, and
 * the other two load a drawable resource or a URL string into an ImageView.
 */
package co.belvirex.app.utils.glide

import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestBuilder

fun RequestBuilder<PictureDrawable>.setPlaceholders(
    default: Int,
    @DrawableRes error: Int?
): RequestBuilder<PictureDrawable> = placeholder(default).error(error)

fun RequestBuilder<PictureDrawable>.loadLocalResource(view: ImageView, @DrawableRes res: Int) {
    // Builds an android.resource URI from the app's package name and the numeric resource id.
    load(Uri.parse("android.resource://" + view.context.packageName + "/" + res)).into(view)
}

fun RequestBuilder<PictureDrawable>.loadNetworkResource(view: ImageView, url: String) {
    load(Uri.parse(url)).into(view)
}
