/*
 * Holds the metafields set on it, starting empty, and returns the custom-block list on request.
 */
package co.belvirex.app.utils.repositories.metafield

import co.belvirex.app.utils.pokos.Metafield

/**
 * Holds the dynamic product settings metafields the store uses; none until they are set.
 */
object MetafieldRepository : MetafieldRepositoryInterface {
    /**
     * Null until set.
     */
    override var imageTagVariantMetafield: Metafield? = null
    override var lowestCostVariantMetafield: Metafield? = null
    /**
     * Public and writable. The getter below returns this same list, so a new list shows on the
     * next call.
     */
    var customBlockMetafields: List<Metafield> = emptyList()

    override fun getCustomBlockProductMetafields(): List<Metafield> = customBlockMetafields
}
