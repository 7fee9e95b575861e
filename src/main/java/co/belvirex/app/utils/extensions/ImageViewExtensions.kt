/*
 * Loads images into ImageViews through Glide. Each URL entry point except the RequestManager
 * overload first checks that its Activity, Fragment or Context is still usable, then hands a
 * RequestManager to setImage, which adds a cached placeholder Drawable, optional result callbacks
 * and cache or transform flags. The large-image path decodes to a Bitmap, scales it to the screen
 * width with getScaledBitmap and caps its byte size with getMaxSizeBitmap, sharing a local flag
 * with its target to pick the scale type. SVG loaders build a PictureDrawable request, and
 * clearCache empties the view's request, Glide's memory cache and the photo cache directory.
 */
package co.belvirex.app.utils.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.scale
import androidx.fragment.app.Fragment
import co.belvirex.app.R
import co.belvirex.app.models.settings.integrations.vendor.ViewAlignment
import co.belvirex.app.utils.glide.SvgSoftwareLayerSetter
import co.belvirex.app.utils.glide.loadLocalResource
import co.belvirex.app.utils.glide.loadNetworkResource
import co.belvirex.app.utils.glide.setPlaceholders
import co.belvirex.commonandroid.extensions.isDestroyedActivity
import co.belvirex.commonandroid.extensions.view.getScreenWidth
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.util.Preconditions
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.HashMap
import kotlin.math.max
import kotlin.math.min

/**
 * Cap used by getMaxSizeBitmap, compared against Bitmap.byteCount and against width × height × 4,
 * which counts four bytes per pixel.
 */
private const val MAX_IMAGE_SIZE_IN_BYTES_4K = 1024 * 1024 * 100 // 100MB

/**
 * Shared by every URL overload; the caller picks the RequestManager, so its lifecycle decides when
 * Glide cancels the load.
 */
fun ImageView.setImage(
    owner: RequestManager,
    url: String?,
    loadOnlyFromCache: Boolean = false,
    dontTransform: Boolean = false,
    onImageResult: (() -> Unit)? = null,
    onError: (() -> Unit)? = null,
    @DrawableRes placeholder: Int? = null
) {
    // Get or create cached drawable placeholder
    val placeholderDrawable = getDrawablePlaceholder(context, placeholder)
    
    val requestBuilder = owner
        .load(url)
        .apply { placeholderDrawable?.let { placeholder(it) } }
        .apply {
            // The listener is attached only when a callback exists, so plain loads carry no
            // listener.
            if (onImageResult != null || onError != null) {
                listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure onError runs before onImageResult, so a caller passing both
                        // gets two calls.
                        onError?.invoke()
                        onImageResult?.invoke()
                        // Returning false lets Glide still deliver the error or placeholder
                        // drawable to the view.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        onImageResult?.invoke()
                        // False lets Glide set the loaded drawable on the view as usual.
                        return false
                    }
                })
            }
        }
        .apply { if (loadOnlyFromCache) onlyRetrieveFromCache(true) }
        .apply { if (dontTransform) dontTransform() }
    
    requestBuilder.into(this)
}

fun ImageView.setUrlWithListener(
    url: String?,
    loadOnlyFromCache: Boolean = false,
    dontTransform: Boolean = false,
    placeholder: Int? = R.drawable.placeholder,
    listener: (() -> Unit) = { }
) {
    // Returns without loading when isDestroyedActivity reports true for the view's context.
    if (this.context.isDestroyedActivity()) {
        return
    }
    val request = Glide.with(this)
    // The listener is passed as onImageResult, so it fires after both success and failure; no
    // onError is set.
    setImage(request, url, loadOnlyFromCache, dontTransform, listener, placeholder = placeholder)
}

fun ImageView.setUrlWithOwner(
    owner: Fragment,
    url: String?,
    placeholder: Int? = R.drawable.placeholder
) {
    // Glide.with throws for a fragment with no activity or a destroyed one, so the load is skipped.
    if (owner.activity?.isDestroyed != false) {
        return
    }
    val request = Glide.with(owner)
    setImage(request, url, placeholder = placeholder)
}

fun ImageView.setUrlWithOwner(
    owner: RequestManager,
    url: String?,
    placeholder: Int? = R.drawable.placeholder
) {
    // No lifecycle check here: the given RequestManager is used as is.
    setImage(owner, url, placeholder = placeholder)
}

fun ImageView.setUrlWithOwner(
    owner: Activity,
    url: String?,
    placeholder: Int? = R.drawable.placeholder
) {
    // A destroyed activity gets no request at all.
    if (owner.isDestroyed) {
        return
    }
    val request = Glide.with(owner)
    setImage(request, url, placeholder = placeholder)
}

fun ImageView.setUrlWithOwner(
    owner: Context,
    url: String?,
    placeholder: Int? = R.drawable.placeholder,
    onImageResult: (() -> Unit)? = null,
    onError: (() -> Unit)? = null
) {
    // Returns without loading when isDestroyedActivity reports true for this context.
    if (owner.isDestroyedActivity()) {
        return
    }
    val request = Glide.with(owner)
    setImage(
        request,
        url,
        placeholder = placeholder,
        onImageResult = onImageResult,
        onError = onError
    )
}


/**
 * Loads a URL as a Bitmap, skipping the memory cache and storing only source data on disk, so each
 * display decodes again and runs the transform below.
 */
fun ImageView.setUrlWithOwnerForLargeImage(owner: Context, url: String?) {
    if (owner.isDestroyedActivity()) {
        return
    }

    // Set inside transform, then read in onResourceReady to choose the scale type; no transformed
    // result is cached, so the transform runs on every load.
    var bitmapScaled = false
    Glide.with(owner)
        .asBitmap()
        .load(url)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .transform(object : BitmapTransformation() {
            // This ID is the only input to the transform's cache key.
            private val ID = "co.belvirex.app.utils.extensions.glide.transformations.CenterLargeImage"
            private val ID_BYTES = ID.toByteArray(Charset.forName("UTF-8"))

            override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                messageDigest.update(ID_BYTES)
            }

            override fun transform(
                pool: BitmapPool,
                toTransform: Bitmap,
                outWidth: Int,
                outHeight: Int
            ): Bitmap {
                var transforedBitmap = toTransform

                // The target width is the screen width reported for this view.
                val screenWidth = getScreenWidth(this@setUrlWithOwnerForLargeImage)

                // Only images wider than the screen are scaled and center-cropped; narrower ones
                // keep their size and later get CENTER_CROP.
                if (transforedBitmap.width > screenWidth) {
                    bitmapScaled = true
                    transforedBitmap = getScaledBitmap(transforedBitmap, screenWidth)
                }

                // The byte cap applies whether or not the width was reduced.
                return getMaxSizeBitmap(transforedBitmap)
            }
        })
        .into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap?>?
            ) {
                // A scaled bitmap already matches the screen width, so CENTER shows it without
                // resizing; others are cropped to fill.
                scaleType = if (bitmapScaled) ImageView.ScaleType.CENTER else ImageView.ScaleType.CENTER_CROP
                setImageBitmap(resource)
            }

            // When Glide clears the target, the placeholder, which may be null, replaces the
            // bitmap.
            override fun onLoadCleared(placeholder: Drawable?) {
                setImageDrawable(placeholder)
            }
        })
}


/**
 * Returns an outWidth-wide strip cut from the horizontal center of the scaled image at full scaled
 * height. Example: 3000×2000 with outWidth 1000 scales to 1500×1000 and crops from x 250, giving
 * 1000×1000; 2000×3000 scales to 1000×1500 with x offset 0.
 */
private fun getScaledBitmap(bitmap: Bitmap, outWidth: Int): Bitmap {
    val width = bitmap.width
    val height = bitmap.height
    val scaledWidth: Int
    val scaledHeight: Int
    // Scale the smaller side to outWidth, keeping the aspect ratio
    if (width > height) {
        scaledWidth = width * outWidth / height
        scaledHeight = outWidth
    } else {
        scaledWidth = outWidth
        scaledHeight = height * outWidth / width
    }

    val bitmapScaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
    val bmpWidth = bitmapScaled.width

    return Bitmap.createBitmap(
        bitmapScaled,
        bmpWidth / 2 - outWidth / 2,
        0,
        outWidth,
        scaledHeight
    )
}

/**
 * Shrinks a bitmap whose byteCount exceeds the cap, keeping its aspect ratio, by searching the
 * largest smaller-side length for which bigDim × length × 4 stays under the cap. Example:
 * 8000×4000 at 128,000,000 bytes gives smallDimScale 3276 and bigDimScale 8000 × 3276 / 4000 =
 * 6552, so the result is 6552×3276.
 */
private fun getMaxSizeBitmap(source: Bitmap): Bitmap {
    val bmp = source

    if (bmp.byteCount > MAX_IMAGE_SIZE_IN_BYTES_4K) {
        val smallDim = min(bmp.width, bmp.height)
        val bigDim = max(bmp.width, bmp.height)

        // Candidate 0 always passes, so the search always yields a value.
        val smallDimScale = (smallDim downTo 0)
            .firstOrNull { smallDimScale -> bigDim.times(smallDimScale).times(4) < MAX_IMAGE_SIZE_IN_BYTES_4K } ?: smallDim

        // This branch runs when the full smaller side already passes the check; the larger side is
        // then searched instead, testing bigDim × candidate × 4.
        val bigDimScale = if (smallDim == smallDimScale) {
            // Corner case, the smaller dimension keeps its size
            (bigDim downTo 0)
                .firstOrNull { bigDimScale -> bigDim.times(bigDimScale).times(4) < MAX_IMAGE_SIZE_IN_BYTES_4K }
                ?: 0
        } else {
            // Scales the larger side by the same factor to keep the aspect ratio, with integer
            // division rounding down.
            bigDim.times(smallDimScale).div(smallDim)
        }

        // Maps the two lengths back to width and height by orientation; a square image takes the
        // else branch.
        val scales = if (bmp.width > bmp.height) {
            Pair(bigDimScale, smallDimScale)
        } else {
            Pair(smallDimScale, bigDimScale)
        }

        return bmp.scale(scales.first, scales.second)
    }

    return bmp
}

fun ImageView.setImageScale() {
    // A missing theme or squareImages value counts as false, giving CENTER_CROP.
    this.scaleType = BelvirexConfiguration.themeOptions?.squareImages.orFalse().let {
        if (it) {
            ImageView.ScaleType.FIT_CENTER
        } else {
            ImageView.ScaleType.CENTER_CROP
        }
    }
}

fun ImageView.setAlignment(alignment: ViewAlignment) {
    val lp = layoutParams
    // Other layout params are left untouched, so the call does nothing outside a ConstraintLayout.
    if (lp is ConstraintLayout.LayoutParams) {
        lp.horizontalBias = when (alignment) {
            ViewAlignment.START -> 0f
            ViewAlignment.CENTER -> 0.5f
            ViewAlignment.END -> 1f
        }

        // Reassigning the params makes the view request a new layout with the changed bias.
        layoutParams = lp
    }
}

fun ImageView.loadResourceSVG(
    @DrawableRes defaultPlaceholder: Int = R.drawable.placeholder,
    @DrawableRes errorPlaceholder: Int? = R.drawable.placeholder,
    @DrawableRes res: Int
) {
    // The scale type follows the theme's squareImages flag, the same as for network SVGs.
    setImageScale()
    buildGlideRequest(defaultPlaceholder, errorPlaceholder).loadLocalResource(this, res)
}

fun ImageView.loadNetworkSVG(
    @DrawableRes defaultPlaceholder: Int = R.drawable.placeholder,
    @DrawableRes errorPlaceholder: Int? = R.drawable.placeholder,
    url: String?
) {
    setImageScale()
    // A null URL is passed on as an empty string.
    buildGlideRequest(defaultPlaceholder, errorPlaceholder).loadNetworkResource(this, url.orEmpty())
}

/**
 * Decodes to PictureDrawable, applies both placeholders and a cross-fade, and attaches
 * SvgSoftwareLayerSetter as the request listener.
 */
private fun ImageView.buildGlideRequest(@DrawableRes defaultPlaceholder: Int, @DrawableRes errorPlaceholder: Int?): RequestBuilder<PictureDrawable> {
    return Glide.with(this)
        .`as`(PictureDrawable::class.java)
        .setPlaceholders(defaultPlaceholder, errorPlaceholder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .listener(SvgSoftwareLayerSetter())
}

/**
 * Process-wide cache of placeholder Drawables keyed by resource id and created on first use; each
 * cached instance is shared by every later caller with that id, whatever its context.
 */
private var drawablePlaceholderCacheMap: HashMap<Int, Drawable?>? = null
private fun getDrawablePlaceholder(context: Context, @DrawableRes placeholder: Int? = null): Drawable? {
    return placeholder?.let { drawableResId ->
        if (drawablePlaceholderCacheMap == null) {
            drawablePlaceholderCacheMap = HashMap()
        }
        var drawable: Drawable? = drawablePlaceholderCacheMap?.get(drawableResId)
        // A null result is stored but still misses on the next get, so the lookup is retried on
        // each call.
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, drawableResId)
            drawablePlaceholderCacheMap?.put(drawableResId, drawable)
        }
        drawable
    }
}

/**
 * Cancels this view's request, clears Glide's memory cache, then deletes each top-level entry of
 * Glide's photo cache directory, logging rather than failing when one cannot be deleted.
 */
fun ImageView.clearCache() {
    val imageView = this
    imageView.let {
        Glide.with(it).clear(it)
    }
    Glide.get(imageView.context).clearMemory()
    // checkNotNull throws when Glide reports no photo cache directory.
    val cacheDir = Preconditions.checkNotNull(Glide.getPhotoCacheDir(context))
    if (cacheDir.isDirectory) {
        cacheDir.listFiles()?.forEach { child ->
            if (!child.delete()) LogHelper.logWarning(LogHelper.getTAG(this), "cannot delete: $child")
        }
    }
}
