/*
 * Pairs a Storefront product with its review summary (average rating and review count); both
 * classes are Serializable.
 */
package co.belvirex.app.models.app

import com.shopify.buy3.Storefront
import java.io.Serializable

/**
 * A product with the summary of its reviews.
 */
data class ProductWithReview(
    val product: Storefront.Product,
    val review: ProductReviews
) : Serializable

data class ProductReviews(
    val averageRating: Float,
    val total: Int
) : Serializable
