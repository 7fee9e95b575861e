/*
 * Holds gift settings read from JSON: a metafield namespace and key, a collection id and an image
 * URL, each null when absent.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GiftEngineFields(
    @SerializedName("metafieldNamespace")
    @Expose
    val metafieldNamespace: String? = null,
    @SerializedName("metafieldKey")
    @Expose
    val metafieldKey: String? = null,
    @SerializedName("collectionId")
    @Expose
    val collectionId: String? = null,
    @SerializedName("imageUrl")
    @Expose
    val imageUrl: String? = null
)
