package co.belvirex.app.utils.pokos

import co.belvirex.app.models.promobanner.PromoBannerConfig
import com.shopify.buy3.Storefront
import java.math.BigDecimal

/**
 * What a price label shows for a product: the selected variant's price and compare-at price in
 * its currency, and the promotion that may lower it.
 */
data class ProductPrice(
    val product: Storefront.Product,
    val variantPrice: BigDecimal?,
    val variantCompareAtPrice: BigDecimal?,
    val currency: String?,
    val promoBannerConfig: PromoBannerConfig? = null,
)
