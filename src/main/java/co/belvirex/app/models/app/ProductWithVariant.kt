package co.belvirex.app.models.app

import co.belvirex.app.utils.helpers.countdowntimer.CountdownTimerStateHolder
import com.shopify.buy3.Storefront

/**
 * A product as a list shows it: the variant the list picked for it (if any), whether it is a
 * favourite, and its launch countdown.
 */
data class ProductWithVariant(
    val product: Storefront.Product,
    val variant: Storefront.ProductVariant? = null,
    var favorite: Boolean = false,
    var countdownTimerStateHolder: CountdownTimerStateHolder? = null,
)
