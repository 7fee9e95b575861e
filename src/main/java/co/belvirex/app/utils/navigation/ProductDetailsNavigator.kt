/*
 * Builds and starts intents for the product detail, description, reviews, write-review, video,
 * YouTube and full-image screens. Each method resolves its target through AddressableActivities
 * using the caller's package name, adds string-keyed extras and starts the activity. The two
 * product-detail entry points both build their intent with getProductDetailsActivityIntent, so
 * they put the same set of keys. The keys are the contract with the receiving activities, so
 * renaming one here means renaming its reader too.
 */
package co.belvirex.app.utils.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.commonui.enums.AddressableActivities
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource

object ProductDetailsNavigator {

    fun openProductDetails(
        context: Context,
        product: Storefront.Product? = null,
        source: ProductViewSource,
        variantId: String? = null,
        collectionRawId: String? = null,
        collectionTitle: String? = null,
        productHandle: String? = null,
        productId: String? = null,
        isFromPlusSizeCollection: Boolean? = null
    ) {
        // Returns without navigating when the package name comes back null.
        val packageName = context.packageName ?: return
        context.startActivity(
            getProductDetailsActivityIntent(
                packageName,
                source,
                product,
                variantId,
                productHandle,
                productId,
                collectionRawId,
                collectionTitle,
                isFromPlusSizeCollection
            )
        )
    }

    /**
     * Opens the same detail screen, but for a result, with the given requestCode. adapterPosition
     * and requestCodeKey are carried as extras to the receiving screen.
     */
    fun openProductDetailsForResult(
        activity: Activity?,
        source: ProductViewSource,
        requestCode: Int,
        product: Storefront.Product,
        adapterPosition: Int? = null,
        variantId: String? = null,
        collectionRawId: String? = null,
        collectionTitle: String? = null,
        requestCodeKey: Int? = null,
        isFromPlusSizeCollection: Boolean? = null
    ) {
        // A null activity returns here, so activity is non-null from the next line on.
        val packageName = activity?.packageName ?: return
        // Handle and id are passed as null because this path always has a Storefront.Product to
        // send.
        activity?.startActivityForResult(
            getProductDetailsActivityIntent(
                packageName,
                source,
                product,
                variantId,
                null,
                null,
                collectionRawId,
                collectionTitle,
                isFromPlusSizeCollection,
                requestCodeKey,
                adapterPosition
            ),
            requestCode
        )
    }

    /**
     * Every extra is written unconditionally, null values included. Apart from the package name,
     * source is the only argument without a default.
     */
    fun getProductDetailsActivityIntent(
        packageName: String,
        source: ProductViewSource,
        product: Storefront.Product? = null,
        variantId: String? = null,
        productHandle: String? = null,
        productId: String? = null,
        collectionRawId: String? = null,
        collectionTitle: String? = null,
        isFromPlusSizeCollection: Boolean? = null,
        requestCodeKey: Int? = null,
        adapterPosition: Int? = null
    ): Intent {
        val intent = AddressableActivities.PRODUCT_DETAILS_ACTIVITY.getIntentFor(packageName)
        intent.putExtra("product", product)
        intent.putExtra("variant_id", variantId)
        intent.putExtra("product_handle", productHandle)
        intent.putExtra("product_id", productId)
        intent.putExtra("collection_id", collectionRawId)
        intent.putExtra("collection_title", collectionTitle)
        intent.putExtra("isFromPlusSizeCollection", isFromPlusSizeCollection)
        intent.putExtra("request_code", requestCodeKey)
        intent.putExtra("source", source)
        intent.putExtra("adapter_position", adapterPosition)
        return intent
    }

    fun openProductDescription(
        context: Context,
        title: String,
        description: String
    ) {
        val intent = AddressableActivities.PRODUCT_DESCRIPTION_ACTIVITY.getIntentFor(context.packageName)
        intent.putExtra("productDescription", description)
        intent.putExtra("title", title)
        context.startActivity(intent)
    }

    fun openReviews(context: Context, productWithReviews: ProductWithReview) {
        val intent = AddressableActivities.REVIEWS_ACTIVITY.getIntentFor(context.packageName)
        intent.putExtra("product_with_reviews", productWithReviews)
        context.startActivity(intent)
    }

    /**
     * The rating is put under "product_review", a different key from the "product_with_reviews"
     * used by openReviews.
     */
    fun openWriteReview(context: Context, rating: Float, product: Storefront.Product) {
        val intent = AddressableActivities.WRITE_REVIEW_ACTIVITY.getIntentFor(context.packageName)
        intent.putExtra("product_review", rating)
        intent.putExtra("product", product)
        context.startActivity(intent)
    }

    fun openVideoPlayerActivity(context: Context, videoUrl: String) {
        val intent = AddressableActivities.VIDEO_PLAYER_ACTIVITY.getIntentFor(context.packageName)
        intent.putExtra("videoUrl", videoUrl)
        context.startActivity(intent)
    }

    fun openYoutubePlayerActivity(context: Context, videoId: String) {
        val intent = AddressableActivities.YOUTUBE_PLAYER_ACTIVITY.getIntentFor(context.packageName)
        intent.putExtra("youtubeVideoId", videoId)
        context.startActivity(intent)
    }

    /**
     * The url is not checked, so a null value is put on the intent as is.
     */
    fun openImageActivity(context: Context, url: String?) {
        val intent = AddressableActivities.FULL_IMAGE_ACTIVITY.getIntentFor(context.packageName)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    fun openImageSharedActivity(
        activity: Activity,
        context: Context,
        url: String?,
        imageView: ImageView
    ) {
        // The shared-element name is the image view's own transitionName. The full-image screen
        // needs a view with the same name for the animation to link the two.
        val options = ActivityOptionsCompat
            .makeSceneTransitionAnimation(
                activity,
                imageView,
                imageView.transitionName
            ).toBundle()

        val intent = AddressableActivities.FULL_IMAGE_SHARED_ACTIVITY.getIntentFor(context.packageName)
        intent.putExtra("url", url)
        // The options bundle carries the scene transition; without it the screen opens with no
        // shared-element animation.
        context.startActivity(intent, options)
    }
}
