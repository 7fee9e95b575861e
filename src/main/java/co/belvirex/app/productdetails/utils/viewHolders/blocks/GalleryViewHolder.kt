/*
 * Shows the gallery block. onItemChanged accepts only a GalleryViewItem, puts its imageUrls in a
 * nested list through the inner ImagesAdapter, and sets the favourite, shop similar, promo and
 * badge views from the item's fields. The click listeners are set once in init and report to
 * PDPStateListener, so rebinding to another block adds no listeners. Each image passes its own URL
 * to openFullImageActivity.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockGalleryBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.GalleryViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.utils.extensions.setImageScale
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.productbadges.network.response.ProductBadge
import co.belvirex.commonui.listeners.FavoriteButtonListener
import com.google.android.material.card.MaterialCardView
import android.widget.TextView

/**
 * The product's images side by side, from the selected one; a tap on an image opens it full size.
 * The heart favourites the product; while favouriting is not allowed, a tap on it asks to sign in.
 */
class GalleryViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener
) : PDPBlockViewHolder(parent, R.layout.item_block_gallery) {

    private val binding = ItemBlockGalleryBinding.bind(itemView)

    init {
        binding.favoriteButton.setEventListener(object : FavoriteButtonListener {
            // The button's reported state is passed on as the new favourite state; the button
            // argument is not used.
            override fun onEvent(button: ImageView?, buttonState: Boolean) = listener.changeProductFavorite(buttonState)
        })
        // This view is visible only while favouriting is disallowed (see onItemChanged), and that
        // is when its tap asks for the login dialog.
        binding.favoritingNotAllowed.setSafeOnClickListener { listener.openFavoriteLoginDialog() }
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        // A block of another type is ignored, and the views keep what they showed before.
        val item = block as? GalleryViewItem ?: return
        with(binding) {
            // A new ImagesAdapter is built on every bind, so the nested list always shows exactly
            // the new URLs.
            recyclerView.adapter = ImagesAdapter(item.imageUrls)
            // Jumps without animation to the selected image; for example, index 2 shows the third
            // URL first.
            recyclerView.scrollToPosition(item.selectedIndex)
            emptyPlaceholder.setVisible(item.imageUrls.isEmpty())
            favoriteContainer.setVisible(item.showFavorites)
            favoritingNotAllowed.setVisible(!item.isFavoritingAllowed)
            favoriteButton.isChecked = item.isFavorited
            shopSimilarLayout.setVisible(item.showShopSimilar)
            // Visibility and text both follow promoBanner, so a null banner hides the label and
            // clears its text.
            promoBannerLabel.setVisible(item.promoBanner != null)
            promoBannerLabel.text = item.promoBanner?.text
            showBadge(badgeTop, badgeTopTitle, item.productBadgeTop)
            showBadge(badgeBottom, badgeBottomTitle, item.productBadgeBottom)
        }
    }

    /**
     * Both badges follow the same rule: a null badge hides its card and clears its title.
     */
    private fun showBadge(card: MaterialCardView, title: TextView, badge: ProductBadge?) {
        card.setVisible(badge != null)
        title.text = badge?.text
    }

    /**
     * Declared inner so that image taps reach the holder's listener. It has a single view type and
     * keeps the URL list it was created with.
     */
    private inner class ImagesAdapter(private val imageUrls: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                // Each image view fills the nested list's size and is scaled the same way as the
                // full-screen image.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setImageScale()
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val imageView = holder.itemView as ImageView
            val url = imageUrls[position]
            // The image is loaded with the view's own context as owner.
            imageView.setUrlWithOwner(imageView.context, url)
            // The listener is set again on each bind, so a recycled view opens the URL it shows
            // now rather than the one it showed before.
            imageView.setSafeOnClickListener { listener.openFullImageActivity(url) }
        }

        override fun getItemCount(): Int = imageUrls.size
    }
}
