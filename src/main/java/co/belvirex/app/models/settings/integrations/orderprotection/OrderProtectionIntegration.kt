/*
 * Gson fills these fields from the order protection entry of the settings JSON by their
 * SerializedName keys; any key that is absent leaves its field null.
 */
package co.belvirex.app.models.settings.integrations.orderprotection

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.SerializedName

/**
 * The order protection integration of the app settings: its artwork and the product sold as the
 * protection.
 */
class OrderProtectionIntegration : Integration() {
    @SerializedName("iconUrl")
    var iconUrl: String? = null

    @SerializedName("heroBannerUrl")
    var heroBannerUrl: String? = null

    @SerializedName("productId")
    var productId: String? = null
}
