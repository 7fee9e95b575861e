/*
 * The contract for finding store collections by global id, by handle or by a list of ids; the id
 * lookup can also read chosen metafields.
 */
package co.belvirex.app.utils.dataSources.shopify.collections

import co.belvirex.app.utils.pokos.Metafield
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection

/**
 * Looks collections up in the store; a handle the store does not know gives null.
 */
interface CollectionsDataSourceInterface {
    /**
     * The collection, with the values of the given metafields (if any) in customMetafields.
     * @throws AsyncException.NullDataException if the store has no such collection
     */
    suspend fun findCollectionById(collectionId: String, metafields: List<Metafield>? = null): BelvirexCollection

    /**
     * Unlike findCollectionById, an unknown handle gives null instead of an exception.
     */
    suspend fun findCollectionByHandle(handle: String): BelvirexCollection?

    suspend fun findCollectionsByIds(collectionIds: List<String>): List<BelvirexCollection>
}
