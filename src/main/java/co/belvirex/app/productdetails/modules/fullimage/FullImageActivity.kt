/*
 * Builds its whole layout in code: one ImageView, given the shared image scaling, becomes the
 * content view, and the string in the "url" extra is loaded into it with this activity as owner.
 * If the extra is missing, getStringExtra gives null and that null is passed on.
 */
package co.belvirex.app.productdetails.modules.fullimage

import android.os.Bundle
import android.widget.ImageView
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.utils.extensions.setImageScale
import co.belvirex.app.utils.extensions.setUrlWithOwner

/**
 * A product image over the whole screen (ProductDetailsNavigator.openImageActivity): the image of the
 * "url" extra, loaded as the gallery loads its images; back closes it.
 */
class FullImageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(this).apply { setImageScale() }
        setContentView(imageView)
        imageView.setUrlWithOwner(this, intent.getStringExtra("url"))
    }
}
