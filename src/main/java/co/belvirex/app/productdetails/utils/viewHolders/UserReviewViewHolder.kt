/*
 * Shows one user review: name, title and body are parsed from HTML into styled text, alongside the
 * star rating and a verified-buyer badge. setupView can cap the body to a short preview.
 */
package co.belvirex.app.productdetails.utils.viewHolders

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.models.Review
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemReviewBinding
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.visible

class UserReviewViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_review)) {

    private val binding = ItemReviewBinding.bind(itemView)

    fun setupView(
        review: Review,
        showShortReview: Boolean = false
    ) {
        with(binding) {
            userName.text = fromHtml(review.user)
            reviewTitle.text = fromHtml(review.title)
            ratingBar.rating = review.score

            verifiedIcon.apply {
                // Both branches are set because a recycled holder otherwise keeps the badge
                // visibility of its previous review.
                if (review.verifiedBuyer) visible() else gone()
            }

            reviewContent.apply {
                text = fromHtml(review.content)

                // Short mode limits the body to three lines; when it is off, maxLines is not
                // changed here.
                if (showShortReview) {
                    maxLines = DEFAULT_SHORT_REVIEW_MAX_LINES
                }
            }
        }
    }


    /**
     * From API 24 the mode-taking overload is used with legacy mode; older versions call the
     * one-argument form, which parses the same way.
     */
    private fun fromHtml(htmlText: String): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                htmlText,
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(htmlText)
        }


    companion object {

        private const val DEFAULT_SHORT_REVIEW_MAX_LINES = 3

    }

}
