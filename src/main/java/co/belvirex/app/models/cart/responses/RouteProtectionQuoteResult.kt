/*
 * Gson models of the quote reply, which nests the quote under "result". Every field is nullable,
 * so a missing key reads as null, and premium stays a string.
 */
package co.belvirex.app.models.cart.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The quote the platform returns for the order protection integration.
 */
data class RouteProtectionQuoteResult(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("premium") @Expose val premium: String? = null,
    @SerializedName("currency") @Expose val currency: String? = null
)

data class RouteProtectionQuoteResponse(
    @SerializedName("result") @Expose val result: RouteProtectionQuoteResult? = null
)
