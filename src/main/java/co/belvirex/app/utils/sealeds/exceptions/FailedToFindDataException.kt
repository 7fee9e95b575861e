/*
 * Groups not-found errors for products, collections and product lists; each subtype keeps the
 * missing id or ids and builds its default message from them.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class FailedToFindDataException(message: String) : Exception(message) {
    data class FailedToFindProductException(
        val productId: String = "",
        override val message: String = "Failed to find product $productId"
    ) : FailedToFindDataException(message)

    data class FailedToFindCollectionException(
        val collectionId: String = "",
        override val message: String = "Failed to find collection $collectionId"
    ) : FailedToFindDataException(message)

    /**
     * The ids list has no default and must be passed; for ids a and b the default message ends
     * "Ids [a, b]".
     */
    data class FailedToFindProductsException(
        val productsIds: List<String>,
        override val message: String = "Failed to find products from Ids $productsIds"
    ) : FailedToFindDataException(message)
}
