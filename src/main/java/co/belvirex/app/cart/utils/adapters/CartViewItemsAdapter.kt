/*
 * Draws the cart list from two lists, cart view items and footer items, addressed as one sequence
 * with the footer after the cart rows. Each item's view type ordinal picks the view holder: empty
 * cart, custom block, protection toggle, or a product row for everything else. Product rows report
 * count changes and taps back to this adapter, which passes them to the cart listener. The toggle
 * row reports learn-more taps and checkbox changes directly.
 */
package co.belvirex.app.cart.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.cart.databinding.ItemEmptyCartBinding
import co.belvirex.app.cart.modules.cart.CartViewModel
import co.belvirex.app.cart.utils.enums.CartAdapterEnum
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.cart.utils.viewHolders.CartProductVariantViewHolder
import co.belvirex.app.cart.utils.viewHolders.CartProductVariantViewHolderListener
import co.belvirex.app.cart.utils.viewHolders.CustomCartViewItemViewHolder
import co.belvirex.app.cart.utils.viewHolders.EmptyCartViewHolder
import co.belvirex.app.models.cart.CartItem
import co.belvirex.commondomain.customblock.CustomBlockWebViewCacheInterface
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

/**
 * The cart's rows: the cart view items followed by the footer items (the trailing custom block).
 * A count change on a product row becomes an increase or a decrease for the listener.
 */
class CartViewItemsAdapter(
    private val glideRequestManager: RequestManager,
    private val cartViewItemListener: CartViewItemsAdapterListener,
    private val customBlocksWebViewCache: CustomBlockWebViewCacheInterface,
    private val webChromeClientListener: WebChromeClientListener,
    private val navigationViewModel: CartViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CartProductVariantViewHolderListener {

    private var cartViewItems: List<CartViewItem> = emptyList()
    private var footerItems: List<CartViewItem> = emptyList()

    /**
     * Builds a new joined list on each call. With 3 cart rows and 1 footer row, position 3 is the
     * footer row.
     */
    fun items(): List<CartViewItem> = cartViewItems + footerItems

    /**
     * Stores the rows without notifying, so they appear only after a later notify call or
     * setFooterItems.
     */
    fun setCartViewItems(items: List<CartViewItem>) {
        cartViewItems = items
    }

    fun setFooterItems(items: List<CartViewItem>) {
        footerItems = items
        notifyDataSetChanged()
    }

    fun notifyDataSetChangedInAdapter() = notifyDataSetChanged()

    fun notifyItemChangedInAdapter(index: Int) = notifyItemChanged(index)

    override fun getItemCount(): Int = cartViewItems.size + footerItems.size

    /**
     * The ordinal is turned back into a CartAdapterEnum in onCreateViewHolder, so an item's view
     * type and the holder it gets must agree.
     */
    override fun getItemViewType(position: Int): Int = items()[position].viewType.ordinal

    /**
     * PRODUCT, GWP_ITEM and ROUTE_PROTECTION_ITEM all fall to the else branch and share
     * CartProductVariantViewHolder, which gets this adapter as its listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (CartAdapterEnum.values()[viewType]) {
            CartAdapterEnum.EMPTY -> EmptyCartViewHolder(
                ItemEmptyCartBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                cartViewItemListener
            )
            CartAdapterEnum.CUSTOM_CART_ITEM -> CustomCartViewItemViewHolder(
                parent, webChromeClientListener, navigationViewModel, customBlocksWebViewCache
            )
            CartAdapterEnum.PROTECTION -> OrderProtectionToggleViewHolder(LinearLayout(parent.context))
            else -> CartProductVariantViewHolder(glideRequestManager, parent, this)
        }

    /**
     * Gift-with-purchase and route lines are wrapped in a Product item so the product row can draw
     * them. Each cast holds only if the item's view type chose that holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items()[position]) {
            is CartViewItem.Product -> (holder as CartProductVariantViewHolder).setupView(item)
            is CartViewItem.GWPItem -> (holder as CartProductVariantViewHolder).setupView(CartViewItem.Product(item.cartItem))
            is CartViewItem.RouteItem -> (holder as CartProductVariantViewHolder).setupView(CartViewItem.Product(item.item))
            is CartViewItem.OrderProtectionToggle -> (holder as OrderProtectionToggleViewHolder).bind(item)
            is CartViewItem.CustomViewItem -> (holder as CustomCartViewItemViewHolder).bindCustomBlockItem(item)
            CartViewItem.EmptyItem -> (holder as EmptyCartViewHolder).bind()
        }
    }

    /**
     * Compares the new count with the line's current one: going from 2 to 3 increases, from 2 to 1
     * decreases. The listener receives the line, not the new count.
     */
    override fun onItemCountChanged(item: CartItem, count: Int) {
        if (count > item.count) {
            cartViewItemListener.increaseItemCount(item)
        } else {
            cartViewItemListener.decreaseItemCount(item)
        }
    }

    override fun onProductVariantClicked(product: Storefront.Product, variantId: String?) {
        cartViewItemListener.onProductVariantClicked(product, variantId)
    }

    /**
     * A checkbox followed by a learn-more link in a plain row. The init block runs after the
     * checkBox initializer, so the link is added second.
     */
    private inner class OrderProtectionToggleViewHolder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
        private val checkBox = CheckBox(row.context).also(row::addView)

        init {
            TextView(row.context).apply {
                setText(R.string.cart_order_protection_learn_more)
                setOnClickListener { cartViewItemListener.onLearnMoreClick() }
            }.also(row::addView)
        }

        fun bind(item: CartViewItem.OrderProtectionToggle) {
            checkBox.setText(R.string.cart_order_protection)
            // The listener is cleared before setting isChecked so that restoring the bound state
            // does not call toggleOrderProtection; it is set again afterwards for the user's taps.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = item.isChecked
            checkBox.setOnCheckedChangeListener { _, isChecked -> cartViewItemListener.toggleOrderProtection(isChecked) }
        }
    }
}
