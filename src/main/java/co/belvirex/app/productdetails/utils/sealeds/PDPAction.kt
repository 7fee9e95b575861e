/*
 * Each action is an immutable data class or singleton object, so a receiver can match the sealed
 * type exhaustively in a when expression.
 */
package co.belvirex.app.productdetails.utils.sealeds

/**
 * Represents the actions that a view can transmit to the viewmodel
 */
sealed class PDPAction() {
    /**
     * Identifies a choice by two indices: the option's position and the value's position within
     * that option.
     */
    data class ProductOptionValueSelected(
        val productOptionPosition: Int,
        val productOptionValuePosition: Int
    ) : PDPAction()
    data class ToggleFavorite(val newState: Boolean): PDPAction()
    data class VariantSelectionNeeded(val index: Int): PDPAction()
    data class GalleryImageChanged(
        val imageUrl: String,
        val newSelectedIndex: Int
    ) : PDPAction()
    data class VariantChanged(val variantRawId: String) : PDPAction()
    object UserLoggedIn : PDPAction()
    /**
     * Pairs a Float multiplier with the block identifier string it belongs to.
     */
    data class MultiplierChanged(val blockId: String, val multiplier: Float) : PDPAction()
}
