package co.belvirex.app.productdetails.utils.pokos

/**
 * A product tag as shown on the product details screen; null colors keep the view's defaults. A tag
 * that names a collection (its handle) carries that collection's id.
 */
data class DisplayTag(
    val displayName: String,
    val textColor: Int?,
    val backgroundColor: Int?,
    val collectionId: String? = null
)
