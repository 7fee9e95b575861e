/*
 * Shows a custom block inside the cart list and turns the block's actions into cart operations.
 * bindCustomBlockItem sizes the block, then hands its view, id and URL to a shared web view cache.
 * It also passes a CustomBlockListeners that wraps this holder, so the block's callbacks arrive in
 * the overrides below. Most actions go through CartViewModel, but opening a collection starts a
 * screen directly from the parent's context.
 */
package co.belvirex.app.cart.utils.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.cart.modules.cart.CartViewModel
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.customblock.CustomBlockActionListener
import co.belvirex.commondomain.customblock.CustomBlockWebViewCacheInterface
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.pokos.cart.AddToCartItem
import co.belvirex.commondomain.pokos.customblock.CustomBlockListeners
import co.belvirex.commonui.databinding.ItemCustomBlockBinding
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

class CustomCartViewItemViewHolder(
    private val parent: ViewGroup,
    webChromeClientListener: WebChromeClientListener,
    private val viewModel: CartViewModel,
    private val cartCustomBlockWebViewCache: CustomBlockWebViewCacheInterface,
) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_custom_block)),
    CustomBlockActionListener {

    private val binding = ItemCustomBlockBinding.bind(itemView)

    private val analytics: AnalyticsInterface = AnalyticsHelper.newInstance()

    /**
     * Pairs this holder, acting as the action listener, with the chrome client listener, and the
     * cache receives this object on each bind.
     */
    private val customBlockListeners = CustomBlockListeners(
        this,
        webChromeClientListener
    )

    fun getParent() = parent

    fun bindCustomBlockItem(cartViewItem: CartViewItem) {
        // Other item types are ignored, and the view keeps whatever it showed before.
        if (cartViewItem !is CartViewItem.CustomViewItem) {
            return
        }

        (cartViewItem.multiplier ?: 1f).takeUnless { it <= 0f }.let {
            // A missing or non-positive multiplier falls back to 1: null gives 1, 0 or -2 give 1,
            // and 1.5 stays 1.5.
            binding.customBlock.setMultiplier(it ?: 1f)
        }

        // The cache ties the block view to its id and URL, so a recycled holder is pointed at the
        // new block here.
        cartCustomBlockWebViewCache.bind(
            binding.customBlock,
            cartViewItem.blockId,
            cartViewItem.url,
            customBlockListeners,
            false
        )
    }

    override fun onLoading(blockId: String, loading: Boolean) {
        binding.loadingProgressBar.setVisible(loading)
    }

    /**
     * The block can change its size after bind, and this value is applied as given, without the
     * fallback used at bind.
     */
    override fun onMultiplier(blockId: String, multiplier: Float) {
        binding.customBlock.setMultiplier(multiplier)
    }

    override fun onProductOpen(
        blockId: String,
        productRawId: String,
        variantRawId: String?,
        newActivity: Boolean
    ) {
        // blockId and newActivity are not used; the view model opens the product with the cart
        // custom block source.
        viewModel.openCustomBlockProduct(
            productRawId = productRawId,
            source = ProductViewSource.cart_custom_block,
            variantRawId = variantRawId
        )
    }

    override fun onCartAdd(blockId: String, cartItems: List<AddToCartItem>) {
        viewModel.addToCartFromCustomBlock(
            items = cartItems
        )
    }

    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        viewModel.showCustomBlockToast(
            toast = message,
            toastType = messageType
        )
    }

    /**
     * Unlike the other actions, this one skips the view model and navigates using the parent's
     * context.
     */
    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        ProductsListNavigator().openProductsListActivity(
            context = parent.context,
            source = CollectionViewSource.cart_custom_block,
            collectionRawId = collectionRawId
        )
    }

    override fun onApplyDiscount(blockId: String, discountCode: String) {
        viewModel.applyDiscount(discountCode)
    }

    override fun onRemoveDiscounts(blockId: String) {
        viewModel.removeDiscounts()
    }
}
