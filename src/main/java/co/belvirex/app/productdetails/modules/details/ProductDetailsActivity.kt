/*
 * Shows the loaded product as a list of blocks in binding.recyclerView and routes what the blocks
 * send. State changes and cart, checkout, discount, wishlist and back-in-stock actions go to
 * ProductDetailsViewModel; navigation goes to the navigators. The ViewModel's LiveData and
 * one-shot events drive the adapter, toolbar title, loading dialog, snackbars and checkout launch.
 * onCreate sets the content and attaches the adapter and observers, and only then calls setup with
 * the intent's product extras. Favorite changes go back to the opening screen as the activity
 * result.
 */
package co.belvirex.app.productdetails.modules.details

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.productdetails.databinding.ActivityProductDetailsBinding
import co.belvirex.app.productdetails.modules.backinstock.SailthruBackInStockDialog
import co.belvirex.app.productdetails.utils.adapters.ProductDetailsAdapter
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.CheckoutNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.UGCNavigator
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.app.utils.navigation.WishlistNavigator
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commonandroid.setupToolbar
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.cart.AddToCartItem
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.extensions.activity.showWarningSnackbar
import co.belvirex.commonui.helpers.WebChromeClientHelper
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.datamodel.helpers.RawIdHelper

import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront

/**
 * The product details screen: the blocks of the product given by the intent ("product",
 * "product_handle" or "product_id", with "variant_id"), and the actions they send.
 */
class ProductDetailsActivity : BaseToolbarActivity(), PDPStateListener {

    private lateinit var binding: ActivityProductDetailsBinding

    /**
     * Lazy, so the ViewModel is first fetched in setupObservers during onCreate.
     */
    private val viewModel by lazy {
        createViewModel<ProductDetailsViewModel>()
    }

    /**
     * Belongs to this activity, not the ViewModel: it gets the product and variant on each blocks
     * update and is cleared in onDestroy.
     */
    private val customBlockCache = ProductDetailsCustomBlockCache()

    /**
     * Built once, on its first access in onCreate, sharing the cache's webViewCache with the
     * custom-block cache.
     */
    private val adapter by lazy {
        ProductDetailsAdapter(this, customBlockCache.webViewCache, WebChromeClientHelper(packageName, this, this))
    }

    /**
     * Registered when the activity is constructed, as result launchers must be before the activity
     * starts; it receives the CheckoutNavigation from startCheckoutLiveEvent.
     */
    private val checkoutLauncher = registerForActivityResult(CheckoutNavigator.CheckoutCompletedContract()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        binding.recyclerView.adapter = adapter

        // Observers go in before setup, so the loading state and blocks that the load produces
        // reach the screen.
        setupObservers()

        // A missing extra, or a "product" extra that isn't a Storefront.Product, gives null, and
        // setup falls back to the handle, then the raw id.
        viewModel.setup(
            intent.getSerializableExtra("product") as? Storefront.Product,
            intent.getStringExtra("product_handle"),
            intent.getStringExtra("product_id"),
            intent.getStringExtra("variant_id")
        )
    }

    private fun setupObservers() = with(viewModel) {
        setupObserver(blocksLiveData to { blocks ->
            adapter.blocks = blocks
            // Runs only once a product has loaded. The cache learns the product and the selected
            // variant's raw id on every rebuild, for example after each option pick.
            product?.let { product ->
                val variantRawId = selectedVariant?.let { RawIdHelper.rawId(it) }.orEmpty()
                // runCatching drops any failure of the cache update, and lifecycleScope cancels
                // the update when the activity is destroyed.
                lifecycleScope.launch { runCatching { customBlockCache.setProductVariant(product, variantRawId) } }
            }
        })
        setupObserver(titleLiveData to { supportActionBar?.title = it })
        setupObserver(loadingLiveData to { if (it) showLoadingDialog() else dismissLoadingDialog() })
        setupObserver(addedToCartLiveEvent to { showSuccessSnackbar(it) })
        // The event comes from checkoutWithShopPay after the variant was added to the cart.
        setupObserver(startCheckoutLiveEvent to { checkoutLauncher.launch(it) })
        // The event carries a string resource id, e.g. back_in_stock_sign_in when no e-mail is on
        // file for a back-in-stock sign-up.
        setupObserver(showGenericErrorLiveEvent to { showErrorSnackbar(BelvirexError(getString(it))) })
        setupObserver(showErrorAndDismissLiveEvent to ::showErrorAndDismissObserver)
    }

    override fun onDestroy() {
        // Runs on every destroy, configuration changes included, because the cache belongs to this
        // activity instance.
        customBlockCache.clear()
        super.onDestroy()
    }

    /** A custom block's new height ratio goes straight back to its row. */
    override fun onStateChanged(action: PDPAction) = when (action) {
        is PDPAction.MultiplierChanged -> adapter.changeMultiplier(action.blockId, action.multiplier)
        else -> viewModel.onStateChanged(action)
    }

    /**
     * Items from custom blocks go through the add-to-cart use case; the snackbar follows through
     * addedToCartLiveEvent.
     */
    override fun addToCart(items: List<AddToCartItem>) = viewModel.addToCart(items)

    /**
     * The ViewModel adds the selected variant only when it's available for sale; otherwise nothing
     * happens.
     */
    override fun addToCartAttempt() = viewModel.addSelectedVariantToCart()

    override fun openVideoPlayer(source: String) = ProductDetailsNavigator.openVideoPlayerActivity(this, source)

    override fun openExternalProductVideoPlayer(youtubeVideoId: String) =
        ProductDetailsNavigator.openYoutubePlayerActivity(this, youtubeVideoId)

    override fun openNonExternalProductVideoPlayer(source: String) = ProductDetailsNavigator.openVideoPlayerActivity(this, source)

    override fun openFullImageActivity(imageUrl: String) = ProductDetailsNavigator.openImageActivity(this, imageUrl)

    override fun openFullImageSharedActivity(imageView: ImageView, imageUrl: String) =
        ProductDetailsNavigator.openImageSharedActivity(this, this, imageUrl, imageView)

    override fun openWriteReview(rating: Float, product: Storefront.Product) =
        ProductDetailsNavigator.openWriteReview(this, rating, product)

    override fun openReviews(productWithReviews: ProductWithReview) = ProductDetailsNavigator.openReviews(this, productWithReviews)

    override fun openProduct(product: Storefront.Product, variantId: String?, source: ProductViewSource) =
        ProductDetailsNavigator.openProductDetails(this, product, source, variantId)

    override fun openCart(cartViewSource: CartViewSource) = CartNavigator.openCartFromSource(this, cartViewSource)

    override fun openWebViewActivity(title: String, url: String, showPageTitle: Boolean) =
        WebViewNavigator.openWebViewActivity(this, url)

    override fun openUGC(productRawId: String) = UGCNavigator.openUGCActivity(this, productRawId)

    override fun shareProduct(shareMessage: String) {
        // Sends a text/plain ACTION_SEND wrapped in a chooser with no title, so the user picks the
        // app to share with.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareMessage), null))
    }

    override fun openFavoriteLoginDialog() = launchLoginActivityForResult()

    /**
     * The ViewModel reloads the favorite state and rebuilds the blocks, so the gallery's heart
     * becomes usable and reflects the customer's wishlists.
     */
    override fun onUserLoginSuccess() = viewModel.onStateChanged(PDPAction.UserLoggedIn)

    /** A sign-in given up keeps the product on screen. */
    override fun onUserLoginFailed() = Unit

    /**
     * Adds the selected variant to a wishlist as the list's heart does, or takes the product off
     * its wishlists; [addedToFavorite] follows once the wishlist has the change.
     */
    override fun changeProductFavorite(newState: Boolean) {
        // Nothing happens before the product has loaded.
        val product = viewModel.product ?: return
        if (newState) {
            // The variant is the selected one's raw id, or null when none is selected; all
            // tracking fields say pdp.
            val parameter = AddToWishlistParameter(
                product = product,
                variantId = viewModel.selectedVariant?.let { RawIdHelper.rawId(it) },
                addType = WishlistAddType.pdp,
                source = WishlistSource.pdp,
                action = WishlistUpdateSource.pdp
            )
            WishlistNavigator.openAddToWishlistVariantDialog(supportFragmentManager, parameter) { addedToFavorite(true) }
        } else {
            // Runs only after every wishlist has dropped the product. On a failure the ViewModel
            // shows an error and the heart keeps its state.
            viewModel.removeFromWishlists { addedToFavorite(false) }
        }
    }

    /** The heart and the list that opened this screen ("is_product_favorite") follow the change. */
    override fun addedToFavorite(isFavorite: Boolean) {
        viewModel.onFavoriteChanged(isFavorite)
        // Each change replaces the result. The opener's adapter_position extra is passed back as
        // received, with the new favorite state, so the list can update that row.
        setResult(
            RESULT_OK,
            Intent().putExtra("adapter_position", intent.getSerializableExtra("adapter_position")).putExtra("is_product_favorite", isFavorite)
        )
    }

    override fun openShopPayCheckout() = viewModel.checkoutWithShopPay()

    override fun applyDiscount(discount: String) = viewModel.applyDiscount(discount)

    /** The back-in-stock sheet for the selected, sold-out variant. */
    override fun notifyWhenAvailable() =
        SailthruBackInStockDialog(
            viewModel.product?.title.orEmpty(),
            signUp = { viewModel.signUpBackInStock("email") },
            signUpPushNotification = { viewModel.signUpBackInStock("push") }
        ).show(supportFragmentManager, SailthruBackInStockDialog::class.java.simpleName)

    override fun removeDiscounts() = viewModel.removeDiscounts()

    /**
     * The products list takes a raw id, the part after the last slash; e.g. an id ending in /42
     * gives 42, and an id without a slash passes unchanged.
     */
    override fun openProductsListActivity(collectionGlobalId: String, source: CollectionViewSource) =
        ProductsListNavigator().openProductsListActivity(this, source, collectionRawId = collectionGlobalId.substringAfterLast('/'))

    override fun openProductDescription(title: String, description: String) =
        ProductDetailsNavigator.openProductDescription(this, title, description)

    /**
     * Opens the product on a new screen; without newActivity, this screen then closes.
     */
    override fun openProductFromId(productId: String, variantId: String?, productViewSource: ProductViewSource, newActivity: Boolean) {
        ProductDetailsNavigator.openProductDetails(this, source = productViewSource, variantId = variantId, productId = productId)
        // Without newActivity the new screen takes this one's place, because this activity
        // finishes right after starting it.
        if (!newActivity) finish()
    }

    override fun showToast(message: String, messageType: ToastType) {
        // Each toast type maps to the matching snackbar; errors are wrapped in the error type the
        // snackbar takes.
        when (messageType) {
            ToastType.SUCCESS -> showSuccessSnackbar(message)
            ToastType.WARNING -> showWarningSnackbar(message)
            ToastType.ERROR -> showErrorSnackbar(BelvirexError(message))
        }
    }

    // No block of this screen has shop-similar, sister or coloured products, installments or a
    // countdown: nothing sends these.
    override fun shopSimilar(imageUrl: String) = Unit
    override fun openSisterProduct(productOptionValuePosition: Int) = Unit
    override fun openColoredProduct(productOptionPosition: Int, productOptionValuePosition: Int) = Unit
    override fun openInstallmentPaymentDialog() = Unit
    override fun onCountdownTimerFinished() = Unit
}
