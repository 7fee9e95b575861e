/*
 * Maps cart page settings to a CartPage. Its header and product list each take only their trailing
 * custom blocks, copied one by one with id, source URL and multiplier.
 */
package co.belvirex.app.cart.modules.cartcustomblocks

import co.belvirex.commondomain.settings.CartCustomBlockSettings
import co.belvirex.commondomain.settings.CartPageSettings
import co.belvirex.commonui.pokos.CartCustomBlock
import co.belvirex.commonui.pokos.CartCustomHeader
import co.belvirex.commonui.pokos.CartCustomProductsList
import co.belvirex.commonui.pokos.CartPage

/**
 * Turns the hybrid "cart-page" settings into the blocks the cart shows; no settings, no page.
 */
object CartCustomBlocksMapper {

    /**
     * Null settings give a null page; empty block lists give a page with an empty header and an
     * empty product list.
     */
    fun mapBlocksToPage(settings: CartPageSettings?): CartPage? = settings?.let {
        CartPage(
            cartCustomHeader = CartCustomHeader(it.headerCartCustomBlocks.trailingCartCustomBlocks.map(::toBlock)),
            cartCustomProductsList = CartCustomProductsList(it.productsListCartCustomBlocks.trailingCartCustomBlocks.map(::toBlock))
        )
    }

    private fun toBlock(settings: CartCustomBlockSettings) =
        CartCustomBlock(blockId = settings.customBlockId, sourceUrl = settings.source, multiplier = settings.multiplier)
}
