/*
 * Works out one item's price under a promo banner, returning null when the banner's promotion
 * gives the item no lower price.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.commondomain.settings.promobanner.PromoType
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The price a promo banner's promotion gives one item. Only a discount on the items themselves
 * changes an item's price; other promotions (bundles, tiers, cart discounts) give none.
 */
object PromoBannerPriceHelper {

    fun getPromoBannerPrice(price: BigDecimal?, promoBannerConfig: PromoBannerConfig?): BigDecimal? {
        if (price == null || promoBannerConfig?.promoType != PromoType.DISCOUNT_ITEMS) return null
        // A set percentage wins over any amount. For example, 80.00 at 25 percent is 80.00 × 75 /
        // 100 = 60.00, rounded half up to two places. A percentage over 100 clamps to zero.
        promoBannerConfig.discountPercentage?.let { percentage ->
            return price.multiply(BigDecimal(100).minus(percentage)).divide(BigDecimal(100), 2, RoundingMode.HALF_UP).max(BigDecimal.ZERO)
        }
        // With no percentage, the amount comes off directly: 80.00 minus 15 gives 65.00. If
        // neither is set, the result is null.
        return promoBannerConfig.discountAmount?.let { price.minus(it).max(BigDecimal.ZERO) }
    }
}
