/*
 * Supplies this store's settings: its domain from the build configuration, with blank treated as
 * absent. It also gives the cart and add-to-cart strings and an account address built from the
 * domain with an https scheme and an /account path.
 */
package co.belvirex.app.utils.repositories.shopifystore

import co.belvirex.app.R
import co.belvirex.app.utils.helpers.BuildConfigUtil

object ShopifyStoreRepository : ShopifyStoreRepositoryInterface {

    // A blank domain counts as none.
    override fun getStoreDomain(): String? = BuildConfigUtil().storeDomain.takeIf { it.isNotBlank() }

    override val myCartRes: Int = R.string.my_cart_title

    override val addToCartRes: Int = R.string.product_details_add_to_cart

    /** The quantity cap of one line belongs to another store, not this one. */
    val isDoseOfColors: Boolean = false

    override fun getAccountURL(): String? = getStoreDomain()?.let { "https://$it/account" }
}
