/*
 * Carries one reviews block typed with REVIEWS, and since productWithReviews defaults to null, an
 * id alone builds it.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.productdetails.utils.enums.PDPViewType

data class ReviewsViewItem(
    override val id: String,
    val productWithReviews: ProductWithReview? = null,
) : PDPBlockViewItem(id, PDPViewType.REVIEWS.value)
