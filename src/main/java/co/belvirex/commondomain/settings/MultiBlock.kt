package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A titled section of dashboard blocks.
 */
data class MultiBlock(
    @SerializedName("title") @Expose val title: String,
    @SerializedName("blocks") @Expose val blocks: List<SettingsBlock>
)
