package co.belvirex.app.models.cart.responses

import com.google.gson.annotations.SerializedName

/**
 * The quote the platform returns for the order protection integration.
 */
data class RouteProtectionQuoteResult(
    @SerializedName("id") val id: String? = null,
    @SerializedName("premium") val premium: String? = null,
    @SerializedName("currency") val currency: String? = null
)

data class RouteProtectionQuoteResponse(
    @SerializedName("result") val result: RouteProtectionQuoteResult? = null
)
