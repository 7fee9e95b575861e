/*
 * Holds one metafield context, CustomBlock, which Gson reads and writes as "blocks/custom".
 */
package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class MetafieldContext {

    /**
     * Metafield context for custom blocks.
     */

    @SerializedName("blocks/custom")
    @Expose
    CustomBlock
}
