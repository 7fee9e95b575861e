package co.belvirex.app.utils.iterable

import com.google.gson.annotations.SerializedName

/**
 * The "itbl" part of an Iterable push: the message it belongs to.
 */
data class IterableData(
    @SerializedName("messageId") val messageId: String?
)

/**
 * The "payload" part of an Iterable push: what it opens, by raw id.
 */
data class IterablePayload(
    @SerializedName("product_id") val productId: String?,
    @SerializedName("collection_id") val collectionId: String?,
    @SerializedName("variant_id") val variantId: String?
)
