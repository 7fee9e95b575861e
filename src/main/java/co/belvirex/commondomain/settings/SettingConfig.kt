package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SettingConfig {
    /**
     * Custom blocks are on when the platform names a minimum version for them.
     */
    @SerializedName("customBlocksMinRequiredVersion")
    @Expose
    var customBlocksMinRequiredVersion: String? = null

    @SerializedName("pricing")
    @Expose
    var pricing: SettingPricing? = null
}

class SettingPricing {
    @SerializedName("compareAt")
    @Expose
    var compareAt: SettingCompareAt? = null
}

class SettingCompareAt {
    /**
     * Patterns of the product tags that carry a discount text.
     */
    @SerializedName("discountTagRegexes")
    @Expose
    var discountTagRegexes: List<String>? = null
}
