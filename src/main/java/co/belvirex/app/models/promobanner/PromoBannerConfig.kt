package co.belvirex.app.models.promobanner

import co.belvirex.commondomain.settings.promobanner.PromoType
import java.math.BigDecimal

/**
 * The promotion a promo banner announces for a product: its type and the discount it takes off
 * each item, as a percentage or as an amount.
 */
data class PromoBannerConfig(
    val promoType: PromoType,
    val discountPercentage: BigDecimal? = null,
    val discountAmount: BigDecimal? = null,
)
