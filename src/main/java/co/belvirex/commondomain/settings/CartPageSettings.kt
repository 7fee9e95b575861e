/*
 * Groups the cart page's header, products-list and footer custom block settings, each defaulting
 * to a freshly constructed instance.
 */
package co.belvirex.commondomain.settings

data class CartPageSettings(
    val headerCartCustomBlocks: CartCustomHeaderSettings = CartCustomHeaderSettings(),
    val productsListCartCustomBlocks: CartCustomProductsListSettings = CartCustomProductsListSettings(),
    val footerCartCustomBlocks: CartCustomFooterSettings = CartCustomFooterSettings()
)
