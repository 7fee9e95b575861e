/*
 * Declares the metafields that choose a product's variant in lists, and those given to custom
 * blocks.
 */
package co.belvirex.app.utils.repositories.metafield

import co.belvirex.app.utils.pokos.Metafield

/**
 * The collection metafields that pick a product's variant in lists (dynamic product settings).
 */
interface MetafieldRepositoryInterface {
    /**
     * Each is null when the store has none set.
     */
    val imageTagVariantMetafield: Metafield?
    val lowestCostVariantMetafield: Metafield?

    /** The product metafields that product-page custom blocks are given. */
    fun getCustomBlockProductMetafields(): List<Metafield>
}
