package co.belvirex.app.search.models.sort

import co.belvirex.datamodel.models.sort.BaseSortOption
import com.shopify.buy3.Storefront

/**
 * A Storefront collection sort: its key and whether the order is reversed.
 */
class ShopifySortOption(
    title: String,
    val sortKey: Storefront.ProductCollectionSortKeys,
    val isReverse: Boolean,
) : BaseSortOption(title)
