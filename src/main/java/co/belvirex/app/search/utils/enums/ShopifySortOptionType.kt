/*
 * Pairs each sort's label string resource with the Storefront collection sort key and the
 * direction it sends. The declaration order is the order of the entries.
 */
package co.belvirex.app.search.utils.enums

import androidx.annotation.StringRes
import co.belvirex.app.R
import com.shopify.buy3.Storefront

/**
 * The sorts the store offers on a collection, in the order the sort sheet lists them; the first is
 * the collection's own order.
 */
enum class ShopifySortOptionType(
    @StringRes val title: Int,
    val sortKey: Storefront.ProductCollectionSortKeys,
    val isReverse: Boolean,
) {
    FEATURED(R.string.sort_featured, Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT, false),
    BEST_SELLING(R.string.sort_best_selling, Storefront.ProductCollectionSortKeys.BEST_SELLING, false),
    PRICE_LOW_TO_HIGH(R.string.sort_price_low_to_high, Storefront.ProductCollectionSortKeys.PRICE, false),
    /**
     * Uses the same key as PRICE_LOW_TO_HIGH; only isReverse tells the two apart.
     */
    PRICE_HIGH_TO_LOW(R.string.sort_price_high_to_low, Storefront.ProductCollectionSortKeys.PRICE, true),
    /**
     * CREATED with isReverse true sorts by creation time in reverse order.
     */
    NEWEST(R.string.sort_newest, Storefront.ProductCollectionSortKeys.CREATED, true),
}
