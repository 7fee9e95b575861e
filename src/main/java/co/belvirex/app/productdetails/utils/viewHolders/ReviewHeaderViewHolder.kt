/*
 * Fills the header shown above a product's reviews: title, average-rating stars, a pluralized
 * rating summary and the product image. setupView takes the product and its review data together
 * and wires the write-review button to hand that same pair back to the listener.
 */
package co.belvirex.app.productdetails.utils.viewHolders

import android.view.ViewGroup
import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemReviewHeaderBinding
import co.belvirex.app.productdetails.utils.listeners.WriteReviewListener
import co.belvirex.app.utils.extensions.shopify.formattedTitle
import co.belvirex.app.utils.extensions.shopify.image
import co.belvirex.app.utils.extensions.setConstraintAspectRatio
import co.belvirex.app.utils.extensions.setImageScale
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import androidx.recyclerview.widget.RecyclerView

class ReviewHeaderViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_review_header)) {

    private val binding = ItemReviewHeaderBinding.bind(itemView)

    fun setupView(productWithReview: ProductWithReview, listener: WriteReviewListener) {
        // Destructuring takes the first two components, the product and its review summary.
        val (product, review) = productWithReview
        val averageRating = review.averageRating

        with(binding) {
            productTitle.text = product.formattedTitle
            ratingBar.rating = averageRating
            // review.total both picks the plural form and fills the first placeholder, with
            // averageRating as the second; in English a total of 1 picks the singular form.
            ratingInfo.text = itemView.context.resources.getQuantityString(
                co.belvirex.app.R.plurals.product_details_rating_info,
                review.total,
                review.total,
                averageRating
            )

            image.apply {
                setUrlWithOwner(context, product.image)
                setConstraintAspectRatio()
                setImageScale()
            }

            // The lambda captures this call's productWithReview, so a reused holder reports the
            // pair bound most recently.
            writeReviewButton.setSafeOnClickListener {
                listener.onWriteReviewClicked(productWithReview)
            }
        }
    }

}
