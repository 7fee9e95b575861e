/*
 * Holds the cart screen's custom blocks in two groups, each a list of blocks that trail the header
 * or the products.
 */
package co.belvirex.commonui.pokos

/**
 * The cart screen's custom blocks: above the products and after them.
 */
data class CartPage(
    val cartCustomHeader: CartCustomHeader,
    val cartCustomProductsList: CartCustomProductsList
)

data class CartCustomHeader(val trailingCartCustomBlocks: List<CartCustomBlock>)

data class CartCustomProductsList(val trailingCartCustomBlocks: List<CartCustomBlock>)
