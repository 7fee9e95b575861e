/*
 * Fills the product info block from a ProductInfoViewItem: the title, the price colour and text,
 * the rating row, the vendor logo and the badge below.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockProductInfoBinding
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductInfoViewItem
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commonandroid.extensions.getCompatColor
import co.belvirex.commonandroid.extensions.view.setVisible

/**
 * The product's title and price; a discounted price is followed by the struck-through compare-at
 * price.
 */
class ProductInfoViewHolder(parent: ViewGroup) : PDPBlockViewHolder(parent, R.layout.item_block_product_info) {

    private val binding = ItemBlockProductInfoBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? ProductInfoViewItem ?: return
        with(binding) {
            productTitleTextView.text = item.productTitle
            priceTextView.setTextColor(itemView.context.getCompatColor(item.priceColorRes))
            priceTextView.text = if (item.hasDiscount) {
                SpannableStringBuilder(item.price).append(" ").apply {
                    // start is taken after the space, so only the compare-at price is struck. For
                    // example, "40" and "50" give "40 50" with the strike over "50" alone.
                    val start = length
                    append(item.compareAtPrice)
                    setSpan(StrikethroughSpan(), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                item.price
            }
            ratingBar.setVisible(item.showReviews)
            ratingCountTextView.setVisible(item.showReviews)
            // A null averageRating shows as zero stars.
            ratingBar.rating = item.averageRating ?: 0f
            // The count is written even while the rating row is hidden, so it is already current
            // if showReviews turns on.
            ratingCountTextView.text = item.numberOfReviews.toString()
            // The logo is shown only when it is both switched on and present, and it is loaded
            // only in that case. A hidden logo keeps whatever image it last had.
            pdpVendorLogo.setVisible(item.showVendorLogo && item.vendorLogo != null)
            item.vendorLogo?.takeIf { item.showVendorLogo }?.let { pdpVendorLogo.setUrlWithOwner(itemView.context, it.url) }
            badgeBelow.setVisible(item.productBadge != null)
            badgeBelowTitle.text = item.productBadge?.text
        }
    }
}
