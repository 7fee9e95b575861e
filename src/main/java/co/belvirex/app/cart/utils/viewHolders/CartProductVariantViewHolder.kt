/*
 * Binds one cart line, a product variant with its count, into the shared product row layout and
 * relays taps to a CartProductVariantViewHolderListener. setupView fills the row through the base
 * ProductViewHolder, then shows the variant title and count, wires the row and the plus and minus
 * buttons, and sets the state of the increase button. A count button updates the increase button
 * at once, then reports the new count to the listener 300 ms later. Click handlers use the count
 * captured in the most recent setupView call.
 */
package co.belvirex.app.cart.utils.viewHolders

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.ItemProductBinding
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.adapters.ProductViewHolder
import co.belvirex.app.utils.extensions.shopify.getSafeTitle
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.doIfNotNullOrBlank
import com.bumptech.glide.RequestManager

class CartProductVariantViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup,
    private val listener: CartProductVariantViewHolderListener,
    view: View = parent.inflate(R.layout.item_product)
) : ProductViewHolder(
    glideManager,
    view,
    hasInventory = true
) {

    private val binding = ItemProductBinding.bind(view)

    /**
     * Created on first access; it maps fixed keys to this layout's views for the base class, which
     * declares the property.
     */
    override val viewsList: Map<String, View> by lazy {
        mapOf(
            "itemPrice" to binding.itemPrice,
            "itemName" to binding.itemName,
            "image" to binding.image,
            "itemDiscount" to binding.itemDiscount,
            "itemSubscription" to binding.subscriptionView
        )
    }

    /**
     * Store-specific cap on the quantity of a single product
     */
    private val maxItemsPerProduct: Int
        get() = if (ShopifyStoreRepository.isDoseOfColors) 2 else Integer.MAX_VALUE

    /**
     * Must run on every bind, because the click handlers capture this item; without it a recycled
     * holder would report the previous item.
     */
    fun setupView(item: CartViewItem.Product) {
        super.setupVariantView(item.cartItem.product, item.cartItem.variant)
        super.updateDiscount(item.cartItem)
        item.cartItem.variant.getSafeTitle().doIfNotNullOrBlank({
            binding.itemVariant.visible()
            binding.itemVariant.text = it
        }, {
            binding.itemVariant.gone()
        })
        binding.itemVariant.text = item.cartItem.variant.getSafeTitle()
        showProductCount(item.cartItem)
        setupClicks(item.cartItem)
        updateIncreaseButtonVisibility(item.cartItem.count)
    }

    private fun setupClicks(cartItem: CartItem) {
        itemView.setSafeOnClickListener {
            listener.onProductVariantClicked(
                product = cartItem.product,
                variantId = RawIdHelper.rawId(cartItem.variant)
            )
        }
        binding.decreaseItemCount.setOnClickListener {
            // The button state follows the new count right away while the listener call waits. For
            // example, with a cap of 2 and a count of 2, tapping minus re-enables plus before the
            // change is reported.
            updateIncreaseButtonVisibility(cartItem.count.minus(1))
            delayClickToShowRippleEffect {
                listener.onItemCountChanged(cartItem, cartItem.count.minus(1))
            }
        }
        binding.addItemCount.setOnClickListener {
            updateIncreaseButtonVisibility(cartItem.count.plus(1))
            delayClickToShowRippleEffect {
                listener.onItemCountChanged(cartItem, cartItem.count.plus(1))
            }
        }
    }

    internal fun showProductCount(cartItem: CartItem) {
        // The badge shows only for counts above one: a count of 1 hides it, and a count of 3 shows
        // "3".
        if (cartItem.count > 1) {
            binding.count.visible()
            binding.count.text = "${cartItem.count}"
        } else {
            binding.count.gone()
        }
    }

    private fun delayClickToShowRippleEffect(action: () -> Unit) {
        // The no-argument Handler uses the looper of the calling thread, which here is the one
        // delivering the click, so the action runs on that thread after 300 ms.
        Handler().postDelayed(
            action,
            300
        )
    }

    private fun updateIncreaseButtonVisibility(itemsCount: Int) {
        // With the store cap of 2, a count of 1 keeps plus enabled at full opacity, and a count of
        // 2 disables it and dims it to 0.3. Other stores use Integer.MAX_VALUE, so plus stays
        // enabled.
        val increaseBtnEnabled = itemsCount < maxItemsPerProduct
        binding.addItemCount.apply {
            alpha = if (increaseBtnEnabled) 1f else 0.3f
            isEnabled = increaseBtnEnabled
        }
    }
}
