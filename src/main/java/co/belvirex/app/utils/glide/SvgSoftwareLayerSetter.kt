/*
 * A Glide request listener that changes an ImageView's layer type for SVG pictures when they load,
 * and changes it back when a load fails.
 */
package co.belvirex.app.utils.glide

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * Draws a loaded SVG picture in a software layer, which pictures need; a failed load puts the
 * view back on its default layer.
 */
class SvgSoftwareLayerSetter : RequestListener<PictureDrawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<PictureDrawable>?,
        isFirstResource: Boolean
    ): Boolean {
        target.imageView()?.setLayerType(View.LAYER_TYPE_NONE, null)
        // False lets Glide carry on with its usual failure handling, such as showing the error
        // drawable.
        return false
    }

    override fun onResourceReady(
        resource: PictureDrawable?,
        model: Any?,
        target: Target<PictureDrawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        target.imageView()?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // False lets Glide still set the picture on the target.
        return false
    }

    /**
     * Only ImageView targets have a view to change; other targets and null are left alone.
     */
    private fun Target<PictureDrawable>?.imageView(): ImageView? = (this as? ImageViewTarget<*>)?.view
}
