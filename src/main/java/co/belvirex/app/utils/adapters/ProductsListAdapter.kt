/*
 * Feeds a RecyclerView grid from a product list that the host replaces as a whole. Each cell gets
 * one ProductsListViewHolder, built with the adapter's fixed listeners and collection options.
 * Each bind passes the holder its product, the shared favourite settings, its position and the
 * view source. Binding the last position also acts as the paging trigger. Attach and detach are
 * forwarded to the holder as appear and disappear, so a holder can start and stop its own work
 * while it is on screen.
 */
package co.belvirex.app.utils.adapters

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.utils.listeners.CountdownTimerListener
import co.belvirex.app.utils.listeners.FavoriteProductListener
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.pokos.ProductsListFavoriteSettingsData
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commonui.listeners.ScrollBottomListener
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.ProductViewSource
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

/**
 * The grid of a products list. Binding the last row tells [scrollBottomListener] that the bottom
 * was reached, so the next page can be loaded; once per last product, so a page that adds nothing
 * does not ask again.
 */
class ProductsListAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener,
    private val source: ProductViewSource,
    private val scrollBottomListener: ScrollBottomListener,
    private val showQuickAdd: Boolean,
    private val favoriteProductListener: FavoriteProductListener,
    private val collection: BelvirexCollection?,
    private val countdownTimerListener: CountdownTimerListener,
    private val isCollection: Boolean,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<ProductsListViewHolder>() {

    /**
     * Replaced and never changed in place; each setProducts call redraws the whole grid because no
     * diff is computed.
     */
    private var products: List<ProductWithVariant> = emptyList()
    /**
     * Null until the host supplies it, so holders bound before then receive null settings.
     */
    private var productsListFavoriteSettingsData: ProductsListFavoriteSettingsData? = null
    /**
     * Compared by identity (!==), not by equality. A new list whose last product is a different
     * object, even an equal one, fires the trigger again. Rebinding the same last row, for example
     * after scrolling back to it, does not.
     */
    private var bottomReachedAt: Storefront.Product? = null

    fun getProducts(): List<ProductWithVariant> = products

    fun setProducts(products: List<ProductWithVariant>) {
        this.products = products
        notifyDataSetChanged()
    }

    fun setProductsListFavoriteSettingsData(productsListFavoriteSettingsData: ProductsListFavoriteSettingsData) {
        this.productsListFavoriteSettingsData = productsListFavoriteSettingsData
        // Favourite state can affect any cell, so every cell is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = products.size

    /**
     * The image tag and the lowest-cost switch apply only when isCollection is true. Otherwise the
     * tag is null and the switch is false, even when a collection is given. A missing collection
     * or metafield also yields false through orFalse.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsListViewHolder =
        ProductsListViewHolder(
            glideManager = glideManager,
            parent = parent,
            itemsClickListener = itemsClickListener,
            showQuickAdd = showQuickAdd,
            favoriteProductListener = favoriteProductListener,
            collection = collection,
            countdownTimerListener = countdownTimerListener,
            collectionImageTag = collection?.imageTagVariantMetafield.takeIf { isCollection },
            collectionHasLowestCostEnabled = isCollection && collection?.lowestCostVariantMetafield.orFalse(),
            showBadges = true,
            lifecycleOwner = lifecycleOwner,
        )

    override fun onBindViewHolder(holder: ProductsListViewHolder, position: Int) {
        holder.setupProduct(products[position], productsListFavoriteSettingsData, position, source)
        // With 20 products, binding position 19 calls onBottomReached once. If the host then sets
        // 40 products, binding position 39 calls it again because that row holds a different
        // product object.
        if (position == products.lastIndex && products[position].product !== bottomReachedAt) {
            bottomReachedAt = products[position].product
            scrollBottomListener.onBottomReached()
        }
    }

    override fun onViewAttachedToWindow(holder: ProductsListViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAppear()
    }

    override fun onViewDetachedFromWindow(holder: ProductsListViewHolder) {
        // onDisappear runs before super here, the reverse of attach, where onAppear runs after
        // super.
        holder.onDisappear()
        super.onViewDetachedFromWindow(holder)
    }
}
