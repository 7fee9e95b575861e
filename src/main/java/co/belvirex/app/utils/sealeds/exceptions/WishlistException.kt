/*
 * These are the failures the wishlist repository throws. Each is a data class whose default
 * message a caller may override. Because the class is sealed, a when over the subtypes can be
 * exhaustive.
 */
package co.belvirex.app.utils.sealeds.exceptions

/**
 * The wishlist calls' failures, one subtype per call; each supplies its own message.
 */
sealed class WishlistException : Exception() {
    data class AddToWishlistException(
        override val message: String = "Failed to add to wishlist"
    ) : WishlistException()
    /**
     * Also thrown by deleteWishlist and removeProductFromWishList when the user is signed out or
     * the list is missing.
     */
    data class RemoveFromWishlistException(
        override val message: String = "Failed to remove from wishlist"
    ) : WishlistException()
    data class NoVariantsToRemoveFromWishlistException(
        override val message: String = "No variants of the product in the wishlist"
    ) : WishlistException()
    data class UpdateWishlistItemException(
        override val message: String = "Failed to update wishlist item"
    ) : WishlistException()
    /**
     * Thrown by getWishlistByWishlistId for an id that is not in the loaded cache.
     */
    data class FetchWishlistException(
        override val message: String = "Failed to fetch wishlist"
    ) : WishlistException()
    data class CreateWishlistException(
        override val message: String = "Failed to create wishlist"
    ) : WishlistException()
    data class UpdateWishlistNameException(
        override val message: String = "Failed to update wishlist name"
    ) : WishlistException()
}
