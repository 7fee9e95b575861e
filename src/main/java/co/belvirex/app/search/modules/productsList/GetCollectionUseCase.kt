/*
 * Resolves the collection shown in the products list. An already loaded object is returned as is;
 * otherwise the repository is queried by global ID, then by handle.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.search.utils.repositories.collection.CollectionRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection

class GetCollectionUseCase(private val collectionRepository: CollectionRepositoryInterface) {
    suspend operator fun invoke(collectionGlobalId: String?, collectionHandle: String?, collection: BelvirexCollection?): BelvirexCollection {
        // A null ID, or a null result from the ID lookup, falls through to the handle. The
        // exception is thrown only when all three sources give null.
        return collection ?: collectionGlobalId?.let { collectionRepository.fetchCollectionById(it) }
            ?: collectionHandle?.let { collectionRepository.fetchCollectionByHandle(it) }
            ?: throw AsyncException.NullDataException("Must provide one of collection ID, collection handle, or collection object")
    }
}
