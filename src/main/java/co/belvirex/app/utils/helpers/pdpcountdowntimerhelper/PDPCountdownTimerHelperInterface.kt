/*
 * Declares how the product page finds a product's launch countdown: whether the page has the
 * countdown block, which metafield holds the date, and whether a product carries that metafield
 * with a date still ahead.
 */
package co.belvirex.app.utils.helpers.pdpcountdowntimerhelper

import co.belvirex.app.utils.pokos.Metafield
import com.shopify.buy3.Storefront
import java.util.Date

/**
 * The launch countdown of a product: the PDP countdown block names the product metafield that holds
 * the launch date.
 */
interface PDPCountdownTimerHelperInterface {
    fun hasCountdownTimerBlock(): Boolean

    fun hasValidFutureMetafieldDate(product: Storefront.Product): Boolean

    fun hasCountdownTimerMetafield(product: Storefront.Product): Boolean

    fun getDateFromCountdownTimerMetafield(product: Storefront.Product): Date?

    fun getCountdownTimerMetafield(): Metafield.PDPCountdownTimerMetafield?
}
