package co.belvirex.commondomain.integrations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A call through the platform to an integration, with the integration's version and parameters.
 */
data class IntegrationRequest(
    @SerializedName("integration") @Expose val integration: String,
    @SerializedName("version") @Expose val version: String?,
    @SerializedName("params") @Expose val params: Map<String, Any?>
)
