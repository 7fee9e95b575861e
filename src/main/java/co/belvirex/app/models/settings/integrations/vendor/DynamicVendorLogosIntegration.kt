/*
 * Gson reads these settings under the listed keys. Each location has its own URL template and
 * alignment, and any field left out of the JSON stays null.
 */
package co.belvirex.app.models.settings.integrations.vendor

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The dynamic vendor logos integration: where the brand is read from, and per location the logo's
 * URL template ({{VENDOR_NAME}} stands for the vendor) and alignment.
 */
class DynamicVendorLogosIntegration : Integration() {
    /**
     * A free-form string naming where the vendor's brand is read from.
     */
    @SerializedName("brandLocation") @Expose var brandLocation: String? = null
    @SerializedName("pdpUrlTemplate") @Expose var pdpUrlTemplate: String? = null
    @SerializedName("pdpAlignment") @Expose var pdpAlignment: ViewAlignment? = null
    @SerializedName("collectionUrlTemplate") @Expose var collectionUrlTemplate: String? = null
    @SerializedName("collectionAlignment") @Expose var collectionAlignment: ViewAlignment? = null
}
