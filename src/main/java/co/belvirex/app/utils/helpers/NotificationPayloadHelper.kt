/*
 * Reads a notification Bundle once, at construction, into fixed values.
 */
package co.belvirex.app.utils.helpers

import android.os.Bundle
import co.belvirex.datamodel.helpers.RawIdHelper

/**
 * Reads what a push notification's payload points to: a product, a variant, a collection (given
 * by its raw id) or the cart.
 */
class NotificationPayloadHelper(payload: Bundle) {
    val productId: String? = payload.getString("product_id")
    val variantId: String? = payload.getString("variant_id")
    val collectionRawId: String? = payload.getString("collection_id")
    /**
     * The collection's global id, built from its raw id; null when the payload has none.
     */
    val collectionGlobalId: String? = collectionRawId?.let(RawIdHelper::toCollectionId)
    /**
     * True only for the string true in any letter case; a missing or other value gives false.
     */
    val showCart: Boolean = payload.getString("show_cart").toBoolean()
}
