/*
 * Renders the rows the view model supplies. setItems replaces everything, while deleteItem and
 * replaceItem patch single positions to follow the view model's position events, so both lists
 * must keep the same indices. View types are the layout ids themselves, so onCreateViewHolder
 * inflates whatever type it receives. Binding the last row also serves as the paging trigger
 * through the scroll listener, and item and share taps go back through the adapter listener.
 */
package co.belvirex.app.wishlists.favorites.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.utils.extensions.shopify.getVariantByRawId
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.wishlists.R
import co.belvirex.app.wishlists.favorites.sealeds.FavoriteItem
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

/**
 * The favourites list: the share header and a row per wish item (image, name, variant, price).
 */
class FavoritesAdapter(
    private val glide: RequestManager,
    private val listener: FavoritesAdapterListener,
    private val scrollListener: FavoritesScrollListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own copy, so the view model's list is never changed here.
     */
    private val items = mutableListOf<FavoriteItem>()

    fun setItems(newItems: List<FavoriteItem>) {
        items.clear()
        items.addAll(newItems)
        // A full rebind, used both for loads and for page appends.
        notifyDataSetChanged()
    }

    fun deleteItem(position: Int) {
        // A position outside the list throws IndexOutOfBoundsException.
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun replaceItem(position: Int, item: FavoriteItem.Item) {
        items[position] = item
        notifyItemChanged(position)
    }

    override fun getItemCount() = items.size

    /**
     * Returning layout ids as view types lets onCreateViewHolder inflate viewType directly.
     */
    override fun getItemViewType(position: Int) =
        if (items[position] is FavoriteItem.Header) R.layout.header_favorite else R.layout.favorites_list_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any type other than the header layout gets an item holder, which matches the two row
        // kinds of FavoriteItem.
        return if (viewType == R.layout.header_favorite) HeaderViewHolder(view) else ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (items[position] as? FavoriteItem.Item)?.let { (holder as ItemViewHolder).bind(it.productWithVariantId) }
        // Fires on every bind of the last row, rebinds included; the view model ignores the call
        // while a page loads or when no pages remain.
        if (position == items.lastIndex) {
            scrollListener.onListBottomReached()
        }
    }

    private inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The header holds no data, so one listener set when the holder is created is enough.
            view.requireViewById<View>(R.id.wishlistIcon).setOnClickListener { listener.onShareClicked() }
        }
    }

    private inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image = view.requireViewById<ImageView>(R.id.favVariantImg)
        private val name = view.requireViewById<TextView>(R.id.itemName)
        private val variantTitle = view.requireViewById<TextView>(R.id.itemVariant)
        private val price = view.requireViewById<TextView>(R.id.itemActualPrice)
        private val originalPrice = view.requireViewById<TextView>(R.id.itemOriginalPrice)
        private val unavailable = view.requireViewById<View>(R.id.unavailable_tag)

        fun bind(item: ProductWithVariantId) {
            val product = item.product
            // The variant is looked up by raw id among the product's variants; when it is null,
            // the title and both prices are left blank.
            val variant = product.getVariantByRawId(item.variantId)
            // Set on every bind because holders are recycled across rows.
            itemView.setOnClickListener { listener.onItemClicked(item) }
            name.text = product.title
            variantTitle.text = variant?.title.orEmpty()
            price.text = variant?.price?.format().orEmpty()
            originalPrice.text = variant?.compareAtPrice?.format().orEmpty()
            // The strike-through flag is ORed into the existing flags, so it stays set across
            // rebinds.
            originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Only an explicit false shows the tag; an unknown variant hides it.
            if (variant?.availableForSale == false) unavailable.visible() else unavailable.gone()
            (variant?.image ?: product.images?.edges?.firstOrNull()?.node)?.url?.let { glide.load(it).into(image) }
        }

        /**
         * Turns the Storefront amount into a BigDecimal and passes the currency code's name to the
         * shared formatter.
         */
        private fun Storefront.MoneyV2.format() =
            MultiCurrencyRepository.formatCurrency(amount.toBigDecimal(), currencyCode.name)
    }
}
