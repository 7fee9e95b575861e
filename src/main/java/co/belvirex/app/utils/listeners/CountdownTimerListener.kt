/*
 * Called when a product's launch countdown reaches its date.
 */
package co.belvirex.app.utils.listeners

import com.shopify.buy3.Storefront

interface CountdownTimerListener {
    fun onCountdownTimerFinished(product: Storefront.Product)
}
