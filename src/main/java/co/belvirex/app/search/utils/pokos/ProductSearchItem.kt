package co.belvirex.app.search.utils.pokos

import android.text.Spanned
import com.belvirex.tracker.events.ProductViewSource
import com.shopify.buy3.Storefront

/**
 * A product found by a search, its title with the searched text in bold, and how it was found.
 */
data class ProductSearchItem(
    val product: Storefront.Product,
    val titleWithSearchTermHighlighted: Spanned,
    val source: ProductViewSource,
)
