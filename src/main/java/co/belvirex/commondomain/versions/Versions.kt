package co.belvirex.commondomain.versions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * What the platform publishes for an app's released versions; the listing carries the store's
 * legal links.
 */
data class Versions(
    @SerializedName("listing") @Expose val listing: VersionsListing? = null
)

data class VersionsListing(
    @SerializedName("privacyURL") @Expose val privacyURL: String? = null,
    @SerializedName("termsOfServiceURL") @Expose val termsOfServiceURL: String? = null
)
