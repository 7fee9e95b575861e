package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The product-page blocks, in the order the page shows them.
 */
class MultiPDPBlock(
    @SerializedName("blocks") @Expose val blocks: List<RawPDPBlock>? = null
)
