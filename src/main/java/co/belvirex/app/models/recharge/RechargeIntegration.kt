/*
 * Reads an integration's checkout_platform through Gson and exposes the platform, defaulting to
 * Recharge.
 */
package co.belvirex.app.models.recharge

import co.belvirex.commondomain.integrations.Integration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RechargeIntegration(
    @SerializedName("checkout_platform")
    @Expose
    val checkoutPlatform: CheckoutPlatform? = null,

    ) : Integration() {

    /**
     * Returns RECHARGE whenever checkoutPlatform is null, so callers never receive null.
     */
    val rechargePlatform: CheckoutPlatform
        get() = checkoutPlatform ?: CheckoutPlatform.RECHARGE

    enum class CheckoutPlatform {
        @SerializedName("recharge")
        @Expose
        RECHARGE,

        @SerializedName("shopify")
        @Expose
        SHOPIFY
    }
}
