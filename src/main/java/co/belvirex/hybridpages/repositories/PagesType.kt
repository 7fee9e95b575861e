/*
 * Constant page-type strings for type-based page lookups.
 */
package co.belvirex.hybridpages.repositories

object PagesType {
    const val hybrid = "hybrid-page"
    const val account = "account-page"
    const val cart = "cart-page"
}
