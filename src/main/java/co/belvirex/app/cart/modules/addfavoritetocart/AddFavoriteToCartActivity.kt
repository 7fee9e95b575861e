/*
 * Shows the customer's favourited variants in a two-column grid and adds a tapped one to the cart.
 * The activity observes the view model's item list and error events and pushes the list into its
 * inner adapter. It also acts as the AddFavoriteToCartListener for each view holder and forwards
 * taps to addToCart. Loading starts once the observers are in place.
 */
package co.belvirex.app.cart.modules.addfavoritetocart

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.cart.R
import co.belvirex.app.cart.utils.listeners.AddFavoriteToCartListener
import co.belvirex.app.cart.utils.pokos.AddFavoriteToCartViewItem
import co.belvirex.app.cart.utils.viewHolders.AddFavoriteToCartViewHolder
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.commonandroid.setupObserver
import com.bumptech.glide.Glide

/**
 * Add items from your favorites (the cart's favourites link): the customer's favourited variants,
 * each shown by AddFavoriteToCartViewHolder; a tap puts one in the cart and checks its row. Back
 * returns to the cart.
 */
class AddFavoriteToCartActivity : BaseActivity(), AddFavoriteToCartListener {

    /**
     * Lazy, so the view model is made on first use in onCreate and not while the activity is being
     * constructed.
     */
    private val viewModel by lazy { createViewModel<AddFavoriteToCartViewModel>() }

    private val adapter = FavoritesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.cart_add_items_from_favorites)
        setContentView(RecyclerView(this).also {
            it.layoutManager = GridLayoutManager(this, 2)
            it.adapter = adapter
        })
        with(viewModel) {
            setupObserver(itemsLiveData to { adapter.items = it })
            setupObserver(showErrorLiveEvent to { DialogHelper.showErrorDialog(this@AddFavoriteToCartActivity, it) })
            setupObserver(showGenericErrorLiveEvent to { DialogHelper.showErrorDialog(this@AddFavoriteToCartActivity, it) })
            loadFavorites()
        }
    }

    override fun onItemClicked(item: AddFavoriteToCartViewItem) = viewModel.addToCart(item)

    private inner class FavoritesAdapter : RecyclerView.Adapter<AddFavoriteToCartViewHolder>() {

        // Every new list redraws all rows, because the setter signals a full data change instead
        // of working out differences.
        var items: List<AddFavoriteToCartViewItem> = emptyList()
            @SuppressLint("NotifyDataSetChanged")
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        // Each holder gets the activity as its listener, so a tap reaches onItemClicked and from
        // there the view model.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            AddFavoriteToCartViewHolder(Glide.with(this@AddFavoriteToCartActivity), parent, this@AddFavoriteToCartActivity)

        override fun onBindViewHolder(holder: AddFavoriteToCartViewHolder, position: Int) = holder.bind(items[position])

        override fun getItemCount() = items.size
    }
}
