package co.belvirex.app.search.models

import co.belvirex.commondomain.commerce.BelvirexCollection
import com.shopify.buy3.Storefront

/**
 * What the search recommends: searches, and the collections and products they point to.
 */
data class Recommendations(
    val products: List<Storefront.Product>,
    val searches: List<String>,
    val collections: List<BelvirexCollection>,
)
