package co.belvirex.app.utils.repositories.shopifystore

interface ShopifyStoreRepositoryInterface {
    fun getStoreDomain(): String?
    val myCartRes: Int
}
