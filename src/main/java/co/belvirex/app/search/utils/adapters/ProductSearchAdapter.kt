/*
 * Shows a list of product search items in a RecyclerView, with one holder per row.
 */
package co.belvirex.app.search.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.search.utils.pokos.ProductSearchItem
import co.belvirex.app.search.utils.viewholders.ProductSearchViewHolder
import co.belvirex.app.utils.listeners.ItemsClickListener
import com.bumptech.glide.RequestManager

/**
 * The search's product rows.
 */
class ProductSearchAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener,
) : RecyclerView.Adapter<ProductSearchViewHolder>() {

    /**
     * Starts empty, so nothing shows before setProducts.
     */
    private var products: List<ProductSearchItem> = emptyList()

    /**
     * Replaces the list and redraws every row, with no diffing.
     */
    fun setProducts(products: List<ProductSearchItem>) {
        this.products = products
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = products.size

    /**
     * Every holder shares the one request manager and click listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductSearchViewHolder(glideManager, parent, itemsClickListener)

    override fun onBindViewHolder(holder: ProductSearchViewHolder, position: Int) {
        // Binding only hands the row's item to the holder.
        holder.productSearchItem = products[position]
    }
}
