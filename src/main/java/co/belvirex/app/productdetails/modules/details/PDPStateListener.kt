/*
 * Callback contract through which the parts of the product details page report user actions.
 * Through the same callbacks they request navigation, cart, favorite, discount, sharing and video
 * work from whatever implements it. Every member returns Unit, so each call is a one-way
 * notification. onStateChanged carries a generic PDPAction, while the other members take typed
 * arguments.
 */
package co.belvirex.app.productdetails.modules.details

import android.widget.ImageView

import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.pokos.cart.AddToCartItem

import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

interface PDPStateListener {
    fun onStateChanged(action: PDPAction)
    fun changeProductFavorite(newState: Boolean)
    fun addToCart(items: List<AddToCartItem>)
    fun addToCartAttempt()
    fun addedToFavorite(isFavorite: Boolean)
    fun openVideoPlayer(source: String)
    fun openExternalProductVideoPlayer(youtubeVideoId: String)
    fun openNonExternalProductVideoPlayer(source: String)
    fun openFullImageActivity(imageUrl: String)
    fun openFullImageSharedActivity(imageView: ImageView, imageUrl: String)
    fun openWriteReview(rating: Float, product: Storefront.Product)
    fun openReviews(productWithReviews: ProductWithReview)
    /**
     * variantId defaults to null, so a product can be opened without choosing a variant; overrides
     * cannot redeclare this default, so it applies to every implementation.
     */
    fun openProduct(product: Storefront.Product, variantId: String? = null, source: ProductViewSource)
    fun openCart(cartViewSource: CartViewSource)
    /**
     * showPageTitle defaults to false for callers that omit it.
     */
    fun openWebViewActivity(title: String, url: String, showPageTitle: Boolean = false)
    fun openUGC(productRawId: String)
    fun openShopPayCheckout()
    fun applyDiscount(discount: String)
    fun removeDiscounts()
    fun shareProduct(shareMessage: String)
    fun shopSimilar(imageUrl: String)
    fun openSisterProduct(productOptionValuePosition: Int)
    /**
     * Unlike openSisterProduct, this also needs the option position as well as the value position
     * within it.
     */
    fun openColoredProduct(productOptionPosition: Int, productOptionValuePosition: Int)
    fun openProductsListActivity(collectionGlobalId: String, source: CollectionViewSource)
    fun openFavoriteLoginDialog()
    fun openProductDescription(title: String, description: String)
    fun openInstallmentPaymentDialog()
    /**
     * variantId has no default here, unlike openProduct, so callers must pass null explicitly when
     * they have no variant.
     */
    fun openProductFromId(productId: String, variantId: String?, productViewSource: ProductViewSource, newActivity: Boolean)
    fun showToast(message: String, messageType: ToastType)
    fun notifyWhenAvailable()
    fun onCountdownTimerFinished()
}
