/*
 * Lets callers set up the Storefront client through an interface.
 */
package co.belvirex.app.utils.dataSources.shopify.helper

import android.content.Context

interface ShopifyHelperInterface {
    fun setupClient(context: Context, storeDomain: String, shopifyApiKey: String)
}
