/*
 * Contract for the store's domain, string resources and account address.
 */
package co.belvirex.app.utils.repositories.shopifystore

interface ShopifyStoreRepositoryInterface {
    fun getStoreDomain(): String?
    val myCartRes: Int
    val addToCartRes: Int

    /** The store's customer account page on the web; null without a store domain. */
    fun getAccountURL(): String?
}
