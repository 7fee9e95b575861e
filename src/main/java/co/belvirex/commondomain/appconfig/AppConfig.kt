/*
 * Gson models of the app configuration and its feature switches. Each property reads the JSON key
 * named in SerializedName, and nested objects map to the other appconfig types.
 */
package co.belvirex.commondomain.appconfig

import co.belvirex.multiplatform.models.appconfig.CorePageOverrides
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The app configuration the platform serves for one app: its title bar, its navigation, the
 * switches of its features and the core pages it overrides.
 */
data class AppConfig(
    @SerializedName("appId") @Expose val appId: String,
    @SerializedName("titlebar") @Expose val titleBar: TitleBar? = null,
    @SerializedName("navigation") @Expose val navigation: Navigation,
    @SerializedName("featureFlags") @Expose val featureFlags: AppFeatureFlags? = null,
    @SerializedName("corePageOverrides") @Expose val corePageOverrides: CorePageOverrides? = null
)

/**
 * Only the web bridge switch is carried here; a missing key leaves it null rather than false.
 */
data class AppFeatureFlags(
    @SerializedName("isWebBridgeEnabled") @Expose val isWebBridgeEnabled: Boolean? = null
)
