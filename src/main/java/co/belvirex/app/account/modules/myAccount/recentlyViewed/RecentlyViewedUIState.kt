/*
 * Holds what the recently viewed row needs: the products and, in Success, a function that turns an
 * amount and a currency code into display text.
 */
package co.belvirex.app.account.modules.myAccount.recentlyViewed

import co.belvirex.app.utils.pokos.ProductWithVariantId
import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList

/**
 * A product the customer viewed lately, with the variants it can be opened with.
 */
data class RecentlyViewedProduct(val product: ProductWithVariantId, val variantIds: List<String>?)

/**
 * Only Success carries data. The other three states carry none.
 */
sealed class RecentlyViewedUIState {
    data class Success(
        val recentlyViewed: ImmutableList<RecentlyViewedProduct>,
        val priceFormat: (BigDecimal, String) -> String
    ) : RecentlyViewedUIState()

    object Loading : RecentlyViewedUIState()
    object Empty : RecentlyViewedUIState()
    object Error : RecentlyViewedUIState()
}
